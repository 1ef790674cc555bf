// Stand-in for the host game's fluid constants.
package app.render;

public class Fluids {
    public static final Fluid EMPTY = new Fluid("empty", () -> Blocks.AIR, 0);
    public static final FlowingFluid WATER = new FlowingFluid("water", () -> Blocks.WATER, 5);
    public static final FlowingFluid LAVA = new FlowingFluid("lava", () -> Blocks.LAVA, 30);
}
