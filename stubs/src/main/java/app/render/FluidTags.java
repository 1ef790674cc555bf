// Stand-in for the host game's fluid tags.
package app.render;

public class FluidTags {
    public static final Tag<Fluid> WATER = Tag.of(Fluids.WATER);
    public static final Tag<Fluid> LAVA = Tag.of(Fluids.LAVA);
}
