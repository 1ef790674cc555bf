// Stand-in for the host game's entity model: a root part posed from an entity, then drawn.
package app.render;

public class EntityModel<T extends Entity> extends Model<T> {
    private final ModelPart root;
    public boolean young;

    public EntityModel() {
        this(null);
    }

    public EntityModel(ModelPart root) {
        this.root = root;
    }

    public ModelPart root() { return root; }

    public void prepareMobModel(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
    }

    /**
     * Empty here, so the parts keep their pose; in the game this method is abstract and each model
     * poses its own parts.
     */
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void renderModel(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        ModelPart part = root();
        if (part != null) part.render(poseStack, buffer, light, overlay, red, green, blue, alpha);
    }
}
