/*
 * Carves a small lake during world generation. Several random ellipsoids are merged into a 16 by
 * 16 by 8 boolean grid that starts four blocks below the origin, and the shape's rim is checked
 * against the existing world before anything is written. The lower four layers of the shape become
 * the configured fluid and the upper four become cave air. A barrier block lines the edges, and
 * water lakes get ice on the surface layer where the biome allows it. Shape values are held in
 * public static fields set once in the static initializer and turned into doubles at each use,
 * while LakeConfig supplies the fluid and barrier providers and their codec.
 */
package app.render;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;

@Deprecated
public class LakeFeature extends Feature<LakeFeature.LakeConfig> {

    /**
     * Shared mutable values read by generate. Each one is XORed with a second mask and passed to
     * Double.longBitsToDouble before use, so the stored long is not itself the number used.
     */
    public static volatile long spreadXZ;
    public static volatile long minXZ;
    public static volatile long spreadY;
    public static volatile long baseY;
    public static volatile long limitXZ;
    public static volatile long limitY;
    public static volatile long keyC;
    public static volatile long keyD;
    public static volatile long keyL;
    public static volatile long keyF;
    public static volatile long keyA;
    public static volatile long seed = -3436425222494839580L;

    static {
        // The keys are assigned first because each limit field below is computed from one of them
        // (spreadXZ from seed) by XOR with one shared mask. If the two blocks were swapped, the
        // limits would be derived from unset keys.
        keyA = -3431921622867469084L;
        keyF = -3438677022308524828L;
        keyL = -3434173422681154332L;
        keyD = -3429669823053783836L;
        keyC = -3425166223426413340L;

        limitY = keyC ^ 0xc8b9177d978cd80dL;
        limitXZ = keyD ^ 0xc8b9177d978cd80dL;
        baseY = keyL ^ 0xc8b9177d978cd80dL;
        spreadY = keyF ^ 0xc8b9177d978cd80dL;
        minXZ = keyA ^ 0xc8b9177d978cd80dL;
        spreadXZ = seed ^ 0xc8b9177d978cd80dL;

    }

    /**
     * Block state written into the upper half of the hollow, above the fluid line.
     */
    private static final BlockState airState = Blocks.CAVE_AIR.getDefaultState();

    public LakeFeature(Codec<LakeConfig> codec) {
        super(codec);
    }

    /**
     * Every return false happens before the first setBlockState, so a rejected attempt leaves the
     * world unchanged. The method returns true after carving, lining and icing have run.
     */
    @Override
    public boolean generate(FeatureContext<LakeConfig> context) {
        BlockPos pos = context.getOrigin();

        WorldGenLevel worldGenLevel = context.getWorld();
        Random random = context.getRandom();
        LakeConfig config = context.getConfig();
        // An origin within four blocks of the world bottom is refused, because the grid begins
        // four blocks lower and would start at or below the bottom layer.
        if (pos.getY() <= worldGenLevel.getBottomY() + 4) {
            return false;
        } else {
            BlockPos newPos = pos.down(4);
            // No lake is placed where a village structure starts in the chunk section holding
            // newPos.
            if (!worldGenLevel.getStructureStarts(ChunkSectionPos.from(newPos), StructureFeature.VILLAGE).isEmpty()) {
                return false;
            } else {
                // One flag per cell of a 16 (x) by 16 (z) by 8 (y) box, indexed (x*16+z)*8+y. For
                // example, x=2, z=3, y=5 gives (32+3)*8+5 = 285, and the corner 15,15,7 gives
                // 2047.
                boolean[] finalBlockPlacement = new boolean[2048];
                // Between four and seven ellipsoids, inclusive, are merged into the shape.
                int count = random.nextInt(4) + 4;

                for (int ellipsoid = 0; ellipsoid < count; ++ellipsoid) {
                    // Each ellipsoid draws one size per axis as a random fraction of a spread plus
                    // a minimum. The x and z axes share the same spread and minimum, and y has its
                    // own.
                    double rangeSpreadXZ = random.nextDouble() * Double.longBitsToDouble(spreadXZ ^ 0x58ee4a0a038c44e9L) + Double.longBitsToDouble(minXZ ^ 0x58ee4a0a038c44e9L);
                    double rangeSpreadY = random.nextDouble() * Double.longBitsToDouble(spreadY ^ 0x58ee4a0a038c44e9L) + Double.longBitsToDouble(baseY ^ 0x58ee4a0a038c44e9L);
                    double rangeSpreadZ = random.nextDouble() * Double.longBitsToDouble(spreadXZ ^ 0x58ee4a0a038c44e9L) + Double.longBitsToDouble(minXZ ^ 0x58ee4a0a038c44e9L);
                    // Each center is a random fraction of a reduced span, plus an offset of 1.0
                    // (for x and z) or the baseY-derived value (for y), plus that axis' radius.
                    // The radius is the size divided by the baseY-derived value, the same quotient
                    // the distance test uses.
                    double spreadX = random.nextDouble() * (Double.longBitsToDouble(limitXZ ^ 0x58ee4a0a038c44e9L) - rangeSpreadXZ - Double.longBitsToDouble(baseY ^ 0x58ee4a0a038c44e9L)) + 1.0D + rangeSpreadXZ / Double.longBitsToDouble(baseY ^ 0x58ee4a0a038c44e9L);
                    double spreadY = random.nextDouble() * (Double.longBitsToDouble(limitY ^ 0x58ee4a0a038c44e9L) - rangeSpreadY - Double.longBitsToDouble(LakeFeature.spreadY ^ 0x58ee4a0a038c44e9L)) + Double.longBitsToDouble(baseY ^ 0x58ee4a0a038c44e9L) + rangeSpreadY / Double.longBitsToDouble(baseY ^ 0x58ee4a0a038c44e9L);
                    double spreadZ = random.nextDouble() * (Double.longBitsToDouble(limitXZ ^ 0x58ee4a0a038c44e9L) - rangeSpreadZ - Double.longBitsToDouble(baseY ^ 0x58ee4a0a038c44e9L)) + 1.0D + rangeSpreadZ / Double.longBitsToDouble(baseY ^ 0x58ee4a0a038c44e9L);

                    // Only inner cells are ever marked: x and z from 1 to 14 and y from 1 to 6.
                    // The outer shell of the box stays false and is left for the rim checks and
                    // the barrier lining.
                    for (int blockX = 1; blockX < 15; ++blockX) {
                        for (int blockZ = 1; blockZ < 15; ++blockZ) {
                            for (int blockY = 1; blockY < 7; ++blockY) {
                                // Each offset is scaled by its axis' radius, and a sum of squares
                                // below 1 puts the cell inside the ellipsoid. For example, offsets
                                // of half a radius on each axis give 0.25*3 = 0.75, which marks
                                // the cell.
                                double dx = (blockX - spreadX) / (rangeSpreadXZ / Double.longBitsToDouble(baseY ^ 0x58ee4a0a038c44e9L));
                                double dy = (blockY - spreadY) / (rangeSpreadY / Double.longBitsToDouble(baseY ^ 0x58ee4a0a038c44e9L));
                                double dz = (blockZ - spreadZ) / (rangeSpreadZ / Double.longBitsToDouble(baseY ^ 0x58ee4a0a038c44e9L));
                                double distanceSq = dx * dx + dy * dy + dz * dz;
                                if (distanceSq < 1.0D) {
                                    finalBlockPlacement[(blockX * 16 + blockZ) * 8 + blockY] = true;
                                }
                            }
                        }
                    }
                }

                // The fluid is picked once per lake, so every fluid cell and the rim comparison
                // use the same state.
                BlockState fluid = config.fluid().getBlockState(random, newPos);

                for (int x = 0; x < 16; ++x) {
                    for (int z = 0; z < 16; ++z) {
                        for (int y = 0; y < 8; ++y) {
                            // A rim cell is unmarked but has a marked neighbour in one of the six
                            // axis directions. Each bound test (x < 15, x > 0 and so on) is
                            // checked before its lookup, so the index never leaves the array.
                            boolean shouldPlace = !finalBlockPlacement[(x * 16 + z) * 8 + y] && (x < 15 && finalBlockPlacement[((x + 1) * 16 + z) * 8 + y] || x > 0 && finalBlockPlacement[((x - 1) * 16 + z) * 8 + y] || z < 15 && finalBlockPlacement[(x * 16 + z + 1) * 8 + y] || z > 0 && finalBlockPlacement[(x * 16 + (z - 1)) * 8 + y] || y < 7 && finalBlockPlacement[(x * 16 + z) * 8 + y + 1] || y > 0 && finalBlockPlacement[(x * 16 + z) * 8 + (y - 1)]);
                            if (shouldPlace) {
                                Material material = worldGenLevel.getBlockState(newPos.add(x, y, z)).getMaterial();
                                // Upper-half rim cells must not be liquid. Lower-half rim cells
                                // must be solid or already hold this exact fluid state, so the
                                // fluid is enclosed by solid blocks or the same fluid. Either
                                // failure abandons the lake.
                                if (y >= 4 && material.isLiquid()) {
                                    return false;
                                }

                                if (y < 4 && !material.isSolid() && worldGenLevel.getBlockState(newPos.add(x, y, z)) != fluid) {
                                    return false;
                                }
                            }
                        }
                    }
                }

                // Writes the marked cells: layers 0 to 3 get the fluid and layers 4 to 7 get cave
                // air. Cells whose current block is tagged FEATURES_CANNOT_REPLACE keep their
                // block.
                for (int x = 0; x < 16; ++x) {
                    for (int z = 0; z < 16; ++z) {
                        for (int y = 0; y < 8; ++y) {
                            if (finalBlockPlacement[(x * 16 + z) * 8 + y]) {
                                BlockPos placePos = newPos.add(x, y, z);
                                if (this.canPlaceIn(worldGenLevel.getBlockState(placePos))) {
                                    boolean aboveSurface = y >= 4;
                                    worldGenLevel.setBlockState(placePos, aboveSurface ? airState : fluid, 2);
                                    if (aboveSurface) {
                                        // Only air cells get a zero-delay scheduled tick and a
                                        // neighbour notification; fluid cells get neither.
                                        worldGenLevel.scheduleBlockTick(placePos, airState.getBlock(), 0);
                                        notifyNeighbours(worldGenLevel, placePos);
                                    }
                                }
                            }
                        }
                    }
                }

                // A barrier provider that yields air turns off the lining entirely.
                BlockState barrier = config.barrier().getBlockState(random, newPos);
                if (!barrier.isAir()) {
                    for (int x = 0; x < 16; ++x) {
                        for (int z = 0; z < 16; ++z) {
                            for (int y = 0; y < 8; ++y) {
                                boolean isEdge = !finalBlockPlacement[(x * 16 + z) * 8 + y] && (x < 15 && finalBlockPlacement[((x + 1) * 16 + z) * 8 + y] || x > 0 && finalBlockPlacement[((x - 1) * 16 + z) * 8 + y] || z < 15 && finalBlockPlacement[(x * 16 + z + 1) * 8 + y] || z > 0 && finalBlockPlacement[(x * 16 + (z - 1)) * 8 + y] || y < 7 && finalBlockPlacement[(x * 16 + z) * 8 + y + 1] || y > 0 && finalBlockPlacement[(x * 16 + z) * 8 + (y - 1)]);
                                // Lower rim cells are always lined, while each upper rim cell is
                                // lined on a 1-in-2 draw. Because y < 4 short-circuits, the random
                                // draw is consumed only for upper cells, which affects the random
                                // sequence used afterwards.
                                if (isEdge && (y < 4 || random.nextInt(2) != 0)) {
                                    BlockState edgeState = worldGenLevel.getBlockState(newPos.add(x, y, z));
                                    // Only solid blocks outside LAVA_POOL_STONE_CANNOT_REPLACE are
                                    // swapped for the barrier, so rim air and liquid stay as
                                    // found.
                                    if (edgeState.getMaterial().isSolid() && !edgeState.isIn(BlockTags.LAVA_POOL_STONE_CANNOT_REPLACE)) {
                                        BlockPos placePos = newPos.add(x, y, z);
                                        worldGenLevel.setBlockState(placePos, barrier, 2);
                                        notifyNeighbours(worldGenLevel, placePos);
                                    }
                                }
                            }
                        }
                    }
                }

                // Ice is attempted only when the fluid is water, and only on layer 4, the first
                // layer above the fluid.
                if (fluid.getFluidState().isIn(FluidTags.WATER)) {
                    for (int x = 0; x < 16; ++x) {
                        for (int z = 0; z < 16; ++z) {
                            int y = 4;
                            BlockPos surfacePos = newPos.add(x, y, z);
                            // A cell becomes ice only if the biome's canSetIce accepts that
                            // position and the current block passes canPlaceIn.
                            if (worldGenLevel.getBiome(surfacePos).canSetIce(worldGenLevel, surfacePos, false) && this.canPlaceIn(worldGenLevel.getBlockState(surfacePos))) {
                                worldGenLevel.setBlockState(surfacePos, Blocks.ICE.getDefaultState(), 2);
                            }
                        }
                    }
                }

                return true;
            }
        }
    }

    /**
     * True unless the block is tagged FEATURES_CANNOT_REPLACE. It guards the fluid, air and ice
     * writes; barrier writes use their own tag check instead.
     */
    private boolean canPlaceIn(BlockState state) {
        return !state.isIn(BlockTags.FEATURES_CANNOT_REPLACE);
    }

    /**
     * Configuration record holding the providers for the lake fluid and for its edge lining.
     */
    public record LakeConfig(BlockStateProvider fluid, BlockStateProvider barrier) implements FeatureConfig {

        /**
         * Codec that reads and writes the two providers under the keys "fluid" and "barrier" and
         * rebuilds the record through its canonical constructor.
         */
        public static final Codec<LakeConfig> CODEC = RecordCodecBuilder.create((instance) -> {
            return instance.group(BlockStateProvider.CODEC.fieldOf("fluid").forGetter(LakeConfig::fluid), BlockStateProvider.CODEC.fieldOf("barrier").forGetter(LakeConfig::barrier)).apply(instance, LakeConfig::new);
        });

        public LakeConfig(BlockStateProvider fluid, BlockStateProvider barrier) {
            this.fluid = fluid;
            this.barrier = barrier;
        }

        public BlockStateProvider fluid() {
            return fluid;
        }

        public BlockStateProvider barrier() {
            return barrier;
        }
    }
}
