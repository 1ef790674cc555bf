// Stand-in for the host game's custom-entity-model adapter: makes a model and a renderer for one entity type.
package app.render;

public abstract class ModelAdapter {
    private final EntityType<?> entityType;
    private final String name;
    private final float shadowSize;

    public ModelAdapter(EntityType<?> entityType, String name, float shadowSize) {
        this.entityType = entityType;
        this.name = name;
        this.shadowSize = shadowSize;
    }

    public String getName() { return name; }

    public abstract Model createModel();

    public abstract EntityRenderer createRenderer(Model model, float shadowSize);

    /** The named child of the model's root, or null when the model has no such part. */
    public PartState getPart(Model model, String name) {
        if (model instanceof EntityModel<?> m && m.root() != null) return m.root().children.get(name);
        return null;
    }

    public String[] getPartNames() { return new String[0]; }

    public ModelPart bakeLayer(ModelLayer layer) { return Client.getInstance().getEntityModels().bakeLayer(layer); }
}
