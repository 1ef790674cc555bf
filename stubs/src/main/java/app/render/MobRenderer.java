// Stand-in for the host game's mob renderer: poses the model from the mob, draws it and its layers.
package app.render;

import java.util.ArrayList;
import java.util.List;

public class MobRenderer<T extends Mob, M extends EntityModel<T>> extends EntityRenderer<T> implements LayerParent<T, M> {
    public M model;
    protected final List<LayerParent.Layer<T, M>> layers = new ArrayList<>();
    private BufferSource buffers = new BufferSource();
    private int light;

    public MobRenderer(RendererProvider.RenderState context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    @Override
    public M getModel() { return model; }

    public final boolean addLayer(LayerParent.Layer<T, M> layer) { return layers.add(layer); }

    protected void scale(T entity, PoseStack poseStack, float partialTicks) {
    }

    @Override
    public void render(T entity, float yaw, float partialTicks, PoseStack poseStack, BufferSource buffers, int light) {
        this.buffers = buffers;
        this.light = light;
        render(entity, poseStack, Entity.getTickCount(entity) + partialTicks, yaw, partialTicks);
    }

    protected void render(T entity, PoseStack poseStack, float ageInTicks, float bodyYaw, float partialTicks) {
        poseStack.pushPose();
        poseStack.mulPose(RotationAxis.axisY.rotationDegrees(180.0F - bodyYaw));
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        scale(entity, poseStack, partialTicks);
        poseStack.translate(0.0D, -1.5D, 0.0D);
        model.young = entity.isBaby();
        // Limb swing, swing amount and head yaw are passed as zero here, where the game's renderer
        // derives them from the mob's walking and head turn; the overlay is always the plain one,
        // with no hurt tint.
        model.prepareMobModel(entity, 0, 0, partialTicks);
        model.setupAnim(entity, 0, 0, ageInTicks, 0, entity.getXRot());
        model.renderToBuffer(poseStack, buffers.getBuffer(model.renderType(getTextureLocation(entity))), light, OverlayTexture.NO_OVERLAY, 1, 1, 1, 1);
        for (LayerParent.Layer<T, M> layer : layers) layer.render(poseStack, buffers, light, entity, 0, 0, partialTicks, ageInTicks, 0, entity.getXRot());
        poseStack.popPose();
    }
}
