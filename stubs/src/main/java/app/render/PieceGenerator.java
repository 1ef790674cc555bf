// Stand-in for the host game's structure piece generator: adds pieces for one chunk.
package app.render;

import java.util.Random;

@FunctionalInterface
public interface PieceGenerator<C extends FeatureConfig> {
    void generatePieces(StructurePiecesBuilder builder, Context<C> context);

    record Context<C extends FeatureConfig>(C config, ChunkGenerator chunkGenerator, StructureAccessor structureManager, ChunkPos chunkPos, Random random) {
    }
}
