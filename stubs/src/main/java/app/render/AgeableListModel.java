// Stand-in for the host game's ageable model: head and body part lists, shrunk for babies.
package app.render;

import java.util.List;

public class AgeableListModel<T extends Entity> extends EntityModel<T> {
    private final boolean scaleHead;
    private final float babyYHeadOffset, babyZHeadOffset, babyHeadScale, babyBodyScale, bodyYOffset;

    public AgeableListModel(boolean scaleHead, float babyYHeadOffset, float babyZHeadOffset, float babyHeadScale, float babyBodyScale, float bodyYOffset) {
        this.scaleHead = scaleHead;
        this.babyYHeadOffset = babyYHeadOffset;
        this.babyZHeadOffset = babyZHeadOffset;
        this.babyHeadScale = babyHeadScale;
        this.babyBodyScale = babyBodyScale;
        this.bodyYOffset = bodyYOffset;
    }

    /**
     * Empty unless overridden, so nothing is drawn; the host game's model declares both part lists
     * abstract.
     */
    protected Iterable<ModelPart> getHeadParts() { return List.of(); }

    protected Iterable<ModelPart> getBodyParts() { return List.of(); }

    @Override
    public void renderModel(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        poseStack.pushPose();
        if (young) {
            // Scales the baby head by 1/babyHeadScale, where the host game uses 1.5/babyHeadScale.
            if (scaleHead) poseStack.scale(1 / babyHeadScale, 1 / babyHeadScale, 1 / babyHeadScale);
            poseStack.translate(0, babyYHeadOffset / 16.0F, babyZHeadOffset / 16.0F);
        }
        getHeadParts().forEach(p -> p.render(poseStack, buffer, light, overlay, red, green, blue, alpha));
        poseStack.popPose();
        poseStack.pushPose();
        if (young) {
            poseStack.scale(1 / babyBodyScale, 1 / babyBodyScale, 1 / babyBodyScale);
            poseStack.translate(0, bodyYOffset / 16.0F, 0);
        }
        getBodyParts().forEach(p -> p.render(poseStack, buffer, light, overlay, red, green, blue, alpha));
        poseStack.popPose();
    }
}
