// Stand-in for the host game's level view used by world generation, implemented by Level.
package app.render;

import java.util.List;

public interface WorldGenLevel extends LevelAccessor {
    int getBottomY();

    boolean setBlockState(BlockPos pos, BlockState state, int flags);

    void scheduleBlockTick(BlockPos pos, Block block, int delay);

    Biome getBiome(BlockPos pos);

    /** One above the highest non-air block of the column, or the bottom when it is all air. */
    int getTopY(Heightmap.Types type, int x, int z);

    void updateNeighborsAt(BlockPos pos, Block block);

    List<StructureFeature<?>> getStructureStarts(ChunkSectionPos section, StructureFeature<?> feature);
}
