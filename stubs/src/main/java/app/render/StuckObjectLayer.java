// Stand-in for the host game's layer drawing objects stuck in an entity at seeded spots of its body.
package app.render;

import java.util.Random;

public class StuckObjectLayer<T extends LivingEntity, M extends Model<T>> extends LayerParent.Layer<T, M> {
    public StuckObjectLayer(LayerParent<T, M> parent) {
        super(parent);
    }

    protected int getStingerCount(T entity) { return 0; }

    protected void renderStingers(PoseStack poseStack, BufferSource buffers, int packedLight, Entity entity, float dx, float dy, float dz, float partialTick) {
    }

    @Override
    public void render(PoseStack poseStack, BufferSource buffers, int light, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        int count = getStingerCount(entity);
        Random random = new Random(entity.getId());
        for (int i = 0; i < count; i++) {
            poseStack.pushPose();
            // Spots are chosen inside a unit cube around the origin here, while the host game
            // picks a random cube of a random model part.
            float x = random.nextFloat(), y = random.nextFloat(), z = random.nextFloat();
            poseStack.translate(x - 0.5F, y - 0.5F, z - 0.5F);
            renderStingers(poseStack, buffers, light, entity, 1 - 2 * x, 1 - 2 * y, 1 - 2 * z, partialTick);
            poseStack.popPose();
        }
    }
}
