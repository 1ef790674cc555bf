// Stand-in for the shader pack's vertex helper: counts the block begin and end calls.
package app.render;

public class ShaderVertexHelper {
    public static int begins;
    public static int ends;

    public static void beginBlock(BlockState state, VertexConsumer consumer) { begins++; }
    public static void endBlock(VertexConsumer consumer) { ends++; }
}
