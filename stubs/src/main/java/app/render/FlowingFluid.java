// Stand-in for the host game's fluid that spreads from a source.
package app.render;

import java.util.function.Supplier;

public class FlowingFluid extends Fluid {
    public FlowingFluid(String name, Supplier<Block> block, int tickDelay) { super(name, block, tickDelay); }

    public FluidState getSource(boolean falling) { return new FluidState(this, 8, true); }
}
