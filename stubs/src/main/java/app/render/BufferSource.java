// Stand-in for the host game's buffer source: keeps one recording buffer per render type.
package app.render;

import java.util.LinkedHashMap;
import java.util.Map;

public class BufferSource implements MultiBufferSource {
    public final Map<TextureUploader, VertexBuilder> buffers = new LinkedHashMap<>();

    @Override
    public VertexBuilder getBuffer(TextureUploader renderType) {
        return buffers.computeIfAbsent(renderType, t -> new VertexBuilder());
    }
}
