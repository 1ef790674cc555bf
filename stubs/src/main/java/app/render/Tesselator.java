// Stand-in for the host game's tesselator: one shared buffer builder, and the batches ended on it.
package app.render;

import java.util.ArrayList;
import java.util.List;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();
    public final List<Batch> drawn = new ArrayList<>();

    public static Tesselator getInstance() { return INSTANCE; }

    public BufferBuilder getBuilder() { return builder; }

    public void end() {
        builder.finish();
        drawn.add(new Batch(builder.mode, builder.format, List.copyOf(builder.vertices)));
        builder.vertices.clear();
    }

    public record Batch(VertexFormat.Mode mode, VertexFormat format, List<VertexConsumer.Vertex> vertices) {
    }
}
