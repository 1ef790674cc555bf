// Stand-in for the host game's fluid constants.
package app.render;

/**
 * Only the empty, water and lava fluids exist here; the game also registers flowing water and
 * flowing lava.
 */
public class Fluids {
    public static final Fluid EMPTY = Registry.FLUID.register("empty", new Fluid("empty", () -> Blocks.AIR, 0));
    public static final FlowingFluid WATER = Registry.FLUID.register("water", new FlowingFluid("water", () -> Blocks.WATER, 5));
    public static final FlowingFluid LAVA = Registry.FLUID.register("lava", new FlowingFluid("lava", () -> Blocks.LAVA, 30));
}
