// Stand-in for the host game's biome manager; only its source-of-noise-biomes interface is used.
package app.render;

public final class BiomeManager {
    private BiomeManager() {}

    public interface NoiseBiomeSource {
        Biome getNoiseBiome(int x, int y, int z, Climate.Sampler sampler);
    }
}
