// Stand-in for the host game's phantom eyes layer: the model again with the eyes texture at full light.
package app.render;

public class PhantomEyesLayer extends LayerParent.Layer<Phantom, PhantomModel<Phantom>> {
    public static final ByteSource EYES = new ByteSource("textures/entity/phantom_eyes.png");

    public PhantomEyesLayer(LayerParent<Phantom, PhantomModel<Phantom>> parent) {
        super(parent);
    }

    @Override
    public void render(PoseStack poseStack, BufferSource buffers, int light, Phantom entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        parent.getModel().renderToBuffer(poseStack, buffers.getBuffer(TextureUploader.eyes(EYES)), 0xF000F0, OverlayTexture.NO_OVERLAY, 1, 1, 1, 1);
    }
}
