// Stand-in for the host game's fluid tint lookup: a colour per fluid block, white for the rest.
package app.render;

import java.util.HashMap;
import java.util.Map;

public class FluidColors {
    public static final Map<Block, Integer> COLORS = new HashMap<>(Map.of(Blocks.WATER, 0x3F76E4));

    public static int getFluidColor(RenderBlockView view, BlockState state, BlockPos pos, VertexRenderContext context) {
        return COLORS.getOrDefault(state.getBlock(), 0xFFFFFF);
    }
}
