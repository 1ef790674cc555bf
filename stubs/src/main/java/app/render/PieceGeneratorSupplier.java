// Stand-in for the host game's check that offers a piece generator for a chunk only where a structure fits.
package app.render;

import java.util.Optional;
import java.util.function.Predicate;

@FunctionalInterface
public interface PieceGeneratorSupplier<C extends FeatureConfig> {
    Optional<PieceGenerator<C>> createGenerator(Context<C> context);

    static <C extends FeatureConfig> PieceGeneratorSupplier<C> simple(Predicate<Context<C>> check, PieceGenerator<C> generator) {
        return context -> check.test(context) ? Optional.of(generator) : Optional.empty();
    }

    record Context<C extends FeatureConfig>(ChunkGenerator chunkGenerator, Level level, ChunkPos chunkPos, C config, Predicate<Biome> validBiome) {
        /** Tests the biome at the top block of the chunk's middle column. */
        public boolean validBiomeOnTop(Heightmap.Types type) {
            int x = chunkPos.getMinBlockX() + 8;
            int z = chunkPos.getMinBlockZ() + 8;
            return validBiome.test(level.getBiome(new BlockPos(x, level.getTopY(type, x, z), z)));
        }

        /** The lowest top height over the width by length area from the chunk's minimum corner. */
        public int getLowestY(int width, int length) {
            int x0 = chunkPos.getMinBlockX();
            int z0 = chunkPos.getMinBlockZ();
            int lowest = Integer.MAX_VALUE;
            for (int x = x0; x < x0 + width; x++) {
                for (int z = z0; z < z0 + length; z++) {
                    lowest = Math.min(lowest, level.getTopY(Heightmap.Types.WORLD_SURFACE_WG, x, z));
                }
            }
            return lowest;
        }
    }
}
