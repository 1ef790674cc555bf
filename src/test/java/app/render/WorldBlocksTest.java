package app.render;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.junit.jupiter.api.Test;

class WorldBlocksTest {
    private static final BlockEntityType<TileBlockEntity> TILE = new BlockEntityType<>((p, s) -> new TileBlockEntity(WorldBlocksTest.TILE, p, s, 3));

    static class TestTileBlock extends FacingTileBlock {
        final List<BlockPos> used = new ArrayList<>();

        TestTileBlock() { super(BlockBehaviour.Properties.of()); }

        @Override
        protected void onUseTile(World world, BlockPos pos, Player player) { used.add(pos); }

        @Override
        public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return TILE.create(pos, state); }
    }

    private static void fill(Level level, Block block, int x0, int y0, int z0, int x1, int y1, int z1) {
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), 2);
    }

    private static List<BlockPos> find(Level level, Block block) {
        return level.blocks.entrySet().stream().filter(e -> e.getValue().is(block)).map(Map.Entry::getKey).toList();
    }

    private static ServerPlayer lookingDownAt(Level level, double x, double y, double z, ItemStack held) {
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(x, y, z);
        player.setPitch(90.0F);
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return player;
    }

    // 1. ColumnFeature
    @Test
    void columnFeatureBuildsCappedColumnsOnAllowedGround() {
        Level level = new ServerWorld();
        fill(level, Blocks.BLOCK_1, -6, 10, -6, 6, 10, 6);
        assertTrue(new ColumnFeature(ColumnConfig.CODEC).place(new FeaturePlaceContext<>(level, new BlockPos(0, 11, 0), new Random(3), new ColumnConfig(3, 2, 4))));
        List<BlockPos> caps = find(level, Blocks.COLUMN);
        assertFalse(caps.isEmpty());
        for (BlockPos cap : caps) {
            int value = level.getBlockState(cap).getValue(BlockProperties.VALUE);
            assertTrue(value >= 17 && value <= 25, "value " + value);
            BlockPos below = cap.below();
            while (level.getBlockState(below).is(Blocks.COLUMN_TOP)) below = below.below();
            assertTrue(level.getBlockState(below).is(Blocks.BLOCK_1), "column stands on the ground");
        }
        for (BlockPos top : find(level, Blocks.COLUMN_TOP)) {
            BlockState above = level.getBlockState(top.above());
            assertTrue(above.is(Blocks.COLUMN_TOP) || above.is(Blocks.COLUMN));
        }
    }

    @Test
    void columnFeatureRefusesOccupiedOriginOrWrongGround() {
        ColumnFeature feature = new ColumnFeature(ColumnConfig.CODEC);
        Level level = new ServerWorld();
        fill(level, Blocks.STONE, -6, 10, -6, 6, 10, 6);
        assertFalse(feature.place(new FeaturePlaceContext<>(level, new BlockPos(0, 11, 0), new Random(3), new ColumnConfig(3, 2, 4))));
        fill(level, Blocks.BLOCK_2, 0, 10, 0, 0, 10, 0);
        fill(level, Blocks.STONE, 0, 11, 0, 0, 11, 0);
        assertFalse(feature.place(new FeaturePlaceContext<>(level, new BlockPos(0, 11, 0), new Random(3), new ColumnConfig(3, 2, 4))));
        assertEquals(170, level.blocks.size());
    }

    @Test
    void placeColumnCapsUnderAnOccupiedCell() {
        Level level = new ServerWorld();
        fill(level, Blocks.STONE, 0, 14, 0, 0, 14, 0);
        ColumnFeature.placeColumn(level, new Random(1), new BlockPos.MutableBlockPos().set(new BlockPos(0, 11, 0)), 6, 17, 25);
        assertTrue(level.getBlockState(new BlockPos(0, 11, 0)).is(Blocks.COLUMN_TOP));
        assertTrue(level.getBlockState(new BlockPos(0, 12, 0)).is(Blocks.COLUMN_TOP));
        assertTrue(level.getBlockState(new BlockPos(0, 13, 0)).is(Blocks.COLUMN));
        assertTrue(level.getBlockState(new BlockPos(0, 15, 0)).isAir());
    }

    // 2. LakeFeature
    private static Level lakeGround(Biome biome) {
        Level level = new ServerWorld();
        level.setBiome(biome);
        fill(level, Blocks.STONE, -1, 44, -1, 16, 55, 16);
        return level;
    }

    private static boolean lake(Level level, int originY) {
        LakeFeature.LakeConfig config = new LakeFeature.LakeConfig(BlockStateProvider.of(Blocks.WATER), BlockStateProvider.of(Blocks.OBSIDIAN));
        return new LakeFeature(LakeFeature.LakeConfig.CODEC).place(new FeaturePlaceContext<>(level, new BlockPos(0, originY, 0), new Random(5), config));
    }

    @Test
    void lakeFeatureFillsLowerLayersAndAirsUpperOnes() {
        Level level = lakeGround(Biome.PLAINS);
        assertTrue(lake(level, 56));
        List<BlockPos> water = find(level, Blocks.WATER);
        assertFalse(water.isEmpty());
        assertTrue(water.stream().allMatch(p -> p.getY() >= 52 && p.getY() <= 55));
        List<BlockPos> caveAir = find(level, Blocks.CAVE_AIR);
        assertFalse(caveAir.isEmpty());
        assertTrue(caveAir.stream().allMatch(p -> p.getY() >= 56));
        for (BlockPos p : caveAir) {
            assertTrue(level.scheduledTicks.contains(new Level.ScheduledTick(p, Blocks.CAVE_AIR, 0)));
            assertTrue(level.neighbourUpdates.contains(p));
        }
        List<BlockPos> lining = find(level, Blocks.OBSIDIAN);
        assertFalse(lining.isEmpty());
        assertTrue(lining.stream().allMatch(p -> p.getY() >= 52 && p.getY() <= 59));
        assertTrue(find(level, Blocks.ICE).isEmpty());
    }

    @Test
    void lakeFeatureFreezesLayerFourOnlyInAColdBiomeAndSparesProtectedLining() {
        Level level = lakeGround(Biome.SNOWY_PLAINS);
        fill(level, Blocks.BEDROCK, -1, 52, -1, 16, 52, 16);
        assertTrue(lake(level, 56));
        List<BlockPos> ice = find(level, Blocks.ICE);
        assertEquals(256, ice.size());
        assertTrue(ice.stream().allMatch(p -> p.getY() == 56));
        assertEquals(18 * 18, find(level, Blocks.BEDROCK).size());
        assertFalse(find(level, Blocks.OBSIDIAN).isEmpty());
    }

    @Test
    void lakeFeatureRefusesAndLeavesTheLevelUntouched() {
        Level low = lakeGround(Biome.PLAINS);
        Map<BlockPos, BlockState> before = new HashMap<>(low.blocks);
        assertFalse(lake(low, low.getBottomY() + 4));
        Level village = lakeGround(Biome.PLAINS);
        village.structureStarts.put(ChunkSectionPos.from(new BlockPos(0, 52, 0)), List.of(StructureFeature.VILLAGE));
        assertFalse(lake(village, 56));
        Level flooded = lakeGround(Biome.PLAINS);
        fill(flooded, Blocks.WATER, -1, 56, -1, 16, 60, 16);
        Map<BlockPos, BlockState> floodedBefore = new HashMap<>(flooded.blocks);
        assertFalse(lake(flooded, 56));
        assertEquals(floodedBefore, flooded.blocks);
        Level hollow = lakeGround(Biome.PLAINS);
        fill(hollow, Blocks.AIR, -1, 53, -1, 16, 55, 16);
        assertFalse(lake(hollow, 56));
        assertEquals(before, village.blocks);
        assertEquals(before, low.blocks);
        assertTrue(village.scheduledTicks.isEmpty() && hollow.scheduledTicks.isEmpty());
    }
}
