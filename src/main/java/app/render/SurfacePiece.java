package app.render;

import java.util.Random;

/**
 * The piece {@link SurfaceFeature} adds: a 5 by 5 plank floor at the average surface height with a
 * three-block log post at its centre.
 */
public class SurfacePiece extends ScatteredPiece {
    public SurfacePiece(StructureAccessor structureManager, int x, int z) {
        super(StructurePieceType.SURFACE, x, 64, z, 5, 4, 5, Direction.SOUTH);
    }

    public SurfacePiece(NbtCompound nbt) {
        super(StructurePieceType.SURFACE, nbt);
    }

    @Override
    public void generate(StructureWorldAccess world, StructureAccessor structureAccessor, ChunkGenerator chunkGenerator, Random random, BlockBox box, ChunkPos chunkPos, BlockPos pivot) {
        if (!adjustToAverageHeight(world, box, 0)) {
            return;
        }
        BlockState planks = Blocks.SPRUCE_PLANKS.getDefaultState();
        fillWithOutline(world, box, 0, 0, 0, 4, 0, 4, planks, planks, false);
        BlockState log = Blocks.OAK_LOG.getDefaultState();
        fillWithOutline(world, box, 2, 1, 2, 2, 3, 2, log, log, false);
    }
}
