// Stand-in for the host game's buffer source view: one vertex buffer per render type.
package app.render;

public interface MultiBufferSource {
    VertexConsumer getBuffer(TextureUploader renderType);
}
