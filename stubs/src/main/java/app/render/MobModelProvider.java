// Stand-in for the host game's model adapter for mobs, other name of ModelAdapter.
package app.render;

public abstract class MobModelProvider extends AnimalModelAdapter {
    public MobModelProvider(EntityType<?> entityType, String name, float shadowSize) {
        super(entityType, name, shadowSize);
    }

    @Override
    public abstract ModelRenderer createRenderer(Model model, float shadowSize);
}
