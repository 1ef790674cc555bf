// Stand-in for the host game's glow orb model: one flat square part drawn translucent.
package app.render;

public class OrbModel extends Model {
    private final ModelPart root;

    public OrbModel(ModelPart root) {
        super(TextureUploader::forTexture);
        this.root = root;
    }

    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        mesh.getRoot().addOrReplaceChild("orb", CubeListBuilder.create().addBox(-8.0F, -8.0F, 0.0F, 16.0F, 16.0F, 0.0F), PartPose.ZERO);
        return LayerDefinition.create(mesh, 16, 16);
    }

    @Override
    public void renderModel(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        root.render(poseStack, buffer, light, overlay, red, green, blue, alpha);
    }
}
