// Stand-in for the host game's light lookup: the packed light a view holds at a position.
package app.render;

public class LightUtil {
    public static int getPackedLight(RenderBlockView view, BlockPos pos) { return view.getLightColor(pos); }
}
