// Stand-in for the host game's climate noise used to pick biomes.
package app.render;

public final class Climate {
    private Climate() {}

    /** Samples the climate at a position; biome sources that ignore climate never call it. */
    public interface Sampler {
    }
}
