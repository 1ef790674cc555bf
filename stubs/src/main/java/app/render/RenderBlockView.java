// Stand-in for the host game's block view seen by renderers: blocks plus face shading, implemented by Level.
package app.render;

public interface RenderBlockView extends BlockView {
    float getShade(Direction direction, boolean shade);

    /** Packed light: block light in bits 0-7, sky light in bits 16-23; full sky light unless overridden. */
    default int getLightColor(BlockPos pos) { return 240 << 16; }
}
