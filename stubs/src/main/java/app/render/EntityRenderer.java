// Stand-in for the host game's entity renderer: a texture per entity and a shadow size.
package app.render;

public class EntityRenderer<T extends Entity> {
    protected final RendererProvider.RenderState context;
    public float shadowRadius;

    public EntityRenderer(RendererProvider.RenderState context) {
        this.context = context;
    }

    public float getShadowRadius() { return shadowRadius; }

    public ByteSource getTextureLocation(T entity) { return null; }

    public void render(T entity, float yaw, float partialTicks, PoseStack poseStack, BufferSource buffers, int light) {
    }
}
