/*
 * Structure feature that adds one SurfacePiece at the minimum X and Z corner of the starting
 * chunk. It does so only when the biome on the generated world surface is valid and the lowest
 * height over a 12 by 15 area is at or above sea level.
 */
package app.render;

import com.mojang.serialization.Codec;

public class SurfaceFeature extends StructureFeature<StructureConfig>{
    public SurfaceFeature(Codec<StructureConfig> codec) {
        super(codec, PieceGeneratorSupplier.simple(SurfaceFeature::isValidPosition, SurfaceFeature::place));
    }

    private static <C extends FeatureConfig> boolean isValidPosition(PieceGeneratorSupplier.Context<C> context) {
        if (!context.validBiomeOnTop(Heightmap.Types.WORLD_SURFACE_WG)) {
            return false;
        }

        // Comparing the lowest sampled height, not the average, rejects sites where any part of
        // the footprint dips below sea level.
        return context.getLowestY(12, 15) >= context.chunkGenerator().getSeaLevel();
    }

    private static void place(StructurePiecesBuilder piecesBuilder, PieceGenerator.Context<StructureConfig> context) {
        piecesBuilder.addPiece(new SurfacePiece(context.structureManager(), context.chunkPos().getMinBlockX(), context.chunkPos().getMinBlockZ()));
    }
}
