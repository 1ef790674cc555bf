// Stand-in for the host game's per-block render context a vertex consumer hands out.
package app.render;

public class VertexRenderContext {
    public final BlockState state;
    public final BlockPos pos;

    public VertexRenderContext(BlockState state, BlockPos pos) {
        this.state = state;
        this.pos = pos;
    }
}
