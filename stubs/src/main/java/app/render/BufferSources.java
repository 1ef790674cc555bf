// Stand-in for the host game's render buffers, holding the immediate buffer source.
package app.render;

import java.util.ArrayList;
import java.util.List;

public class BufferSources {
    private final Immediate bufferSource = new Immediate();

    public Immediate bufferSource() { return bufferSource; }

    public static class Immediate extends BufferSource {
        public final List<VertexConsumer.Vertex> flushed = new ArrayList<>();
        public int batches;

        public void endBatch() {
            buffers.values().forEach(b -> flushed.addAll(b.vertices));
            buffers.clear();
            batches++;
        }
    }
}
