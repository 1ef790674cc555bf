/*
 * Answers every biome query with the biome from one supplier, whatever the coordinates or sampler.
 * The codec stores it under the key "biome", and giving a seed returns this same instance.
 */
package app.render;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;
import com.mojang.serialization.Codec;

import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

public class SingleBiomeSource extends BiomeSource implements BiomeManager.NoiseBiomeSource {
   public static final Codec<SingleBiomeSource> CODEC = Biome.CODEC.fieldOf("biome").xmap(SingleBiomeSource::new, m -> m.biomeSupplier).stable().codec();
   private final Supplier<Biome> biomeSupplier;

   public SingleBiomeSource(Biome biome) {
      this(() -> {
         return biome;
      });
   }

   public SingleBiomeSource(Supplier<Biome> biomeSupplier) {
      // The supplier is called here once to build the list of possible biomes, and again on every
      // query below.
      super(ImmutableList.of(biomeSupplier.get()));
      this.biomeSupplier = biomeSupplier;
   }

   @Override
   protected Codec<? extends BiomeSource> codec() {
      return CODEC;
   }

   @Override
   public BiomeSource withSeed(long seed) {
      return this;
   }

   @Override
   public Biome getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
      return this.biomeSupplier.get();
   }

   @Override
   public Biome getBiomeAt(int x, int y, int z) {
      return this.biomeSupplier.get();
   }

   @Override
   @Nullable
   public BlockPos findBiomePosition(int x, int y, int z, int radius, int increment, Predicate<Biome> filter, Random random, boolean exact, Climate.Sampler sampler) {
      if (filter.test(this.biomeSupplier.get())) {
         // Non-exact results scatter x and z within the radius. With radius 8, nextInt(17) yields
         // 0..16, so x falls between x-8 and x+8. y stays as given.
         return exact ? new BlockPos(x, y, z) : new BlockPos(x - radius + random.nextInt(radius * 2 + 1), y, z - radius + random.nextInt(radius * 2 + 1));
      } else {
         // Returns null when the filter rejects the single biome, since this source offers no
         // other biome.
         return null;
      }
   }

   @Override
   public Set<Biome> getBiomesWithin(int x, int y, int z, int radius, Climate.Sampler sampler) {
      return Sets.newHashSet(new Biome[]{this.biomeSupplier.get()});
   }
}
