// Stand-in for the host game's glow orb model: one root part drawn translucent.
package app.render;

public class OrbModel extends Model {
    private final ModelPart root;

    public OrbModel(ModelPart root) {
        super(TextureUploader::forTexture);
        this.root = root;
    }

    @Override
    public void renderModel(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        root.render(poseStack, buffer, light, overlay, red, green, blue, alpha);
    }
}
