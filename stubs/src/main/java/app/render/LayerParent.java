// Stand-in for the host game's renderer that owns render layers, and the layer base they extend.
package app.render;

public interface LayerParent<T extends Entity, M extends Model<T>> {
    M getModel();

    ByteSource getTextureLocation(T entity);

    class Layer<T extends Entity, M extends Model<T>> {
        protected final LayerParent<T, M> parent;

        public Layer(LayerParent<T, M> parent) { this.parent = parent; }

        public void render(PoseStack poseStack, BufferSource buffers, int light, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        }
    }
}
