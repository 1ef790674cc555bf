// Stand-in for the host game's biome source: the biomes a generator may place, answered per position.
package app.render;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

public abstract class BiomeSource implements BiomeManager.NoiseBiomeSource {
    protected final List<Biome> biomes;

    protected BiomeSource(List<Biome> biomes) { this.biomes = List.copyOf(biomes); }

    protected abstract Codec<? extends BiomeSource> codec();

    public abstract BiomeSource withSeed(long seed);

    public abstract Biome getBiomeAt(int x, int y, int z);

    public abstract BlockPos findBiomePosition(int x, int y, int z, int radius, int increment, Predicate<Biome> filter, Random random, boolean exact, Climate.Sampler sampler);

    public abstract Set<Biome> getBiomesWithin(int x, int y, int z, int radius, Climate.Sampler sampler);
}
