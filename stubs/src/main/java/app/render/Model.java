// Stand-in for the host game's model: picks its render type from a texture and draws itself into a buffer.
package app.render;

import java.util.function.Function;

public class Model<T> {
    private final RenderTypes renderType;

    public Model() {
        this(TextureUploader::entityCutoutNoCull);
    }

    public Model(RenderTypes renderType) {
        this.renderType = renderType;
    }

    public TextureUploader renderType(ByteSource texture) { return renderType.apply(texture); }

    public void renderModel(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
    }

    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        renderModel(poseStack, buffer, light, overlay, red, green, blue, alpha);
    }

    /** Texture to render type; a named type so that raw subclasses keep its parameter types. */
    @FunctionalInterface
    public interface RenderTypes extends Function<ByteSource, TextureUploader> {
    }
}
