// Stand-in for the host game's model adapter for four-legged animals.
package app.render;

public abstract class AnimalModelAdapter extends ModelAdapter {
    public AnimalModelAdapter(EntityType<?> entityType, String name, float shadowSize) {
        super(entityType, name, shadowSize);
    }

    @Override
    public String[] getPartNames() {
        return new String[]{"head", "body", "right_hind_leg", "left_hind_leg", "right_front_leg", "left_front_leg"};
    }
}
