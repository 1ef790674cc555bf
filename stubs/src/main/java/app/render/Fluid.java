// Stand-in for the host game's fluid type: its states, tags, tick delay and the block it places.
package app.render;

import java.util.function.Supplier;

public class Fluid {
    private final String name;
    private final Supplier<Block> block;
    private final int tickDelay;

    public Fluid(String name, Supplier<Block> block, int tickDelay) {
        this.name = name;
        this.block = block;
        this.tickDelay = tickDelay;
    }

    public boolean isSame(Fluid other) { return this == other; }
    public boolean is(Tag<Fluid> tag) { return tag.contains(this); }
    public FluidState defaultFluidState() { return new FluidState(this, this == Fluids.EMPTY ? 0 : 8, this != Fluids.EMPTY); }
    /**
     * The level is ignored here, while the game's lava ticks faster (every 10 ticks instead of 30)
     * in ultra-warm dimensions.
     */
    public int getTickDelay(LevelAccessor level) { return tickDelay; }
    public float getBlastResistance() { return this == Fluids.EMPTY ? 0.0F : 100.0F; }
    Block getLegacyBlock() { return block.get(); }

    @Override
    public String toString() { return name; }
}
