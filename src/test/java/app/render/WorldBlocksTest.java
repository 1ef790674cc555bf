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
        fill(level, Blocks.STONE, -1, 44, -1, 16, 60, 16);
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
        assertFalse(level.scheduledTicks.isEmpty());
        for (Level.ScheduledTick tick : level.scheduledTicks) {
            assertTrue(tick.type() == Blocks.CAVE_AIR && tick.pos().getY() >= 56 && level.getBlockState(tick.pos()).isAir());
            assertTrue(level.neighbourUpdates.contains(tick.pos()));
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

    // 3. SurfaceFeature
    private static List<ScatteredPiece> surface(Level level, int seaLevel, Biome wanted) {
        PieceGeneratorSupplier.Context<StructureConfig> context = new PieceGeneratorSupplier.Context<>(new ChunkGenerator(seaLevel), level, new ChunkPos(1, 2), StructureConfig.INSTANCE, b -> b == wanted);
        return new SurfaceFeature(StructureConfig.CODEC).generate(context, new StructureAccessor(), new Random(1));
    }

    @Test
    void surfaceFeatureAddsOnePieceAtTheChunkCorner() {
        Level level = new ServerWorld();
        fill(level, Blocks.STONE, 16, 60, 32, 31, 63, 47);
        List<ScatteredPiece> pieces = surface(level, 64, Biome.PLAINS);
        assertEquals(1, pieces.size());
        assertTrue(pieces.get(0) instanceof SurfacePiece);
        BlockBox box = pieces.get(0).getBoundingBox();
        assertEquals(16, box.minX);
        assertEquals(32, box.minZ);
    }

    @Test
    void surfaceFeatureNeedsTheBiomeAndGroundAtSeaLevelOverTwelveByFifteen() {
        Level level = new ServerWorld();
        fill(level, Blocks.STONE, 16, 60, 32, 31, 63, 47);
        assertTrue(surface(level, 65, Biome.PLAINS).isEmpty());
        assertTrue(surface(level, 64, Biome.SNOWY_PLAINS).isEmpty());
        fill(level, Blocks.AIR, 28, 63, 32, 28, 63, 47);
        fill(level, Blocks.AIR, 16, 63, 47, 31, 63, 47);
        assertEquals(1, surface(level, 64, Biome.PLAINS).size());
        fill(level, Blocks.AIR, 27, 63, 46, 27, 63, 46);
        assertTrue(surface(level, 64, Biome.PLAINS).isEmpty());
    }

    // 4. WitchHut
    private static final BlockBox ALL = new BlockBox(-64, 0, -64, 64, 255, 64);

    private static ServerWorld swamp() {
        ServerWorld level = new ServerWorld();
        fill(level, Blocks.STONE, -2, 60, -2, 12, 62, 12);
        fill(level, Blocks.WATER, 0, 63, 0, 12, 63, 12);
        return level;
    }

    private static long count(Level level, Class<?> type) {
        return level.entities.stream().filter(type::isInstance).count();
    }

    @Test
    void witchHutBuildsTheHutAndSpawnsWitchAndCatOnce() {
        ServerWorld level = swamp();
        WitchHut hut = new WitchHut(new Random(2), 0, 0);
        hut.generate(level, new StructureAccessor(), new ChunkGenerator(63), new Random(1), ALL, new ChunkPos(0, 0), BlockPos.ORIGIN);
        assertTrue(level.getBlockState(hut.offsetPos(1, 1, 1)).is(Blocks.SPRUCE_PLANKS));
        assertTrue(level.getBlockState(hut.offsetPos(3, 2, 6)).is(Blocks.CRAFTING_TABLE));
        assertTrue(level.getBlockState(hut.offsetPos(4, 2, 6)).is(Blocks.CAULDRON));
        assertTrue(level.getBlockState(hut.offsetPos(1, 3, 5)).is(Blocks.POTTED_RED_MUSHROOM));
        assertTrue(level.getBlockState(hut.offsetPos(2, 3, 2)).is(Blocks.OAK_FENCE));
        assertTrue(level.getBlockState(hut.offsetPos(1, 3, 4)).isAir());
        BlockState corner = level.getBlockState(hut.offsetPos(6, 4, 1));
        assertTrue(corner.is(Blocks.SPRUCE_STAIRS));
        assertNotEquals(StairShape.STRAIGHT, corner.getValue(Properties.STAIR_SHAPE));
        assertNotEquals(corner.getValue(Properties.HORIZONTAL_FACING), level.getBlockState(hut.offsetPos(0, 4, 8)).getValue(Properties.HORIZONTAL_FACING));
        BlockPos leg = hut.offsetPos(5, -1, 7);
        assertTrue(level.getBlockState(leg).is(Blocks.OAK_LOG) && level.getBlockState(leg.below()).is(Blocks.STONE));
        assertEquals(1, count(level, WitchEntity.class));
        assertEquals(1, count(level, CatEntity.class));
        Mob witch = (Mob) level.entities.stream().filter(e -> e instanceof WitchEntity).findFirst().orElseThrow();
        BlockPos cell = hut.offsetPos(2, 2, 5);
        assertTrue(witch.isPersistent());
        assertEquals(witch.getX() - cell.getX(), witch.getZ() - cell.getZ());
        assertEquals(cell.getY(), witch.getY());
        hut.generate(level, new StructureAccessor(), new ChunkGenerator(63), new Random(1), ALL, new ChunkPos(0, 0), BlockPos.ORIGIN);
        NbtCompound nbt = hut.toNbt(new StructureContext());
        new WitchHut(nbt).generate(level, new StructureAccessor(), new ChunkGenerator(63), new Random(1), ALL, new ChunkPos(0, 0), BlockPos.ORIGIN);
        assertEquals(2, level.entities.size());
    }

    @Test
    void witchHutSpawnsOnlyWhenTheBoxHoldsTheCell() {
        ServerWorld level = swamp();
        WitchHut hut = new WitchHut(new Random(2), 0, 0);
        BlockBox corner = new BlockBox(0, 0, 0, 1, 255, 1);
        hut.generate(level, new StructureAccessor(), new ChunkGenerator(63), new Random(1), corner, new ChunkPos(0, 0), BlockPos.ORIGIN);
        assertTrue(level.entities.isEmpty());
        WitchHut reloaded = new WitchHut(hut.toNbt(new StructureContext()));
        reloaded.generate(level, new StructureAccessor(), new ChunkGenerator(63), new Random(1), ALL, new ChunkPos(0, 0), BlockPos.ORIGIN);
        assertEquals(2, level.entities.size());
    }

    // 5. PoweredBlock
    private static final PoweredBlock POWERED = new PoweredBlock(BlockBehaviour.Properties.of(Material.STONE));

    private static BlockHitResult hit(BlockPos pos, Direction face) {
        return new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5), face, pos, false);
    }

    @Test
    void poweredBlockPlacedInWaterHoldsWater() {
        Level level = new ServerWorld();
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos, Blocks.WATER.defaultBlockState(), 3);
        BlockState wet = POWERED.getStateForPlacement(new BlockPlaceContext(new Player(level), Hand.MAIN_HAND, hit(pos, Direction.UP)));
        assertTrue(wet.getValue(BlockStateProperties.WATERLOGGED));
        assertSame(Fluids.WATER, POWERED.getFluidState(wet).getType());
        BlockState dry = POWERED.getStateForPlacement(new BlockPlaceContext(new Player(level), Hand.MAIN_HAND, hit(pos.above(), Direction.UP)));
        assertFalse(dry.getValue(BlockStateProperties.WATERLOGGED));
        assertTrue(POWERED.getFluidState(dry).isEmpty());
    }

    @Test
    void poweredBlockNeedsSturdySupportAndTicksHeldWater() {
        Level level = new ServerWorld();
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
        BlockState wet = POWERED.defaultBlockState().setValue(BlockStateProperties.WATERLOGGED, true);
        assertTrue(POWERED.canSurvive(wet, level, pos));
        assertSame(wet, POWERED.updateShape(wet, Direction.UP, Blocks.AIR.defaultBlockState(), level, pos, pos.above()));
        assertEquals(List.of(new Level.ScheduledTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level))), level.scheduledTicks);
        assertSame(POWERED.defaultBlockState(), POWERED.updateShape(POWERED.defaultBlockState(), Direction.NORTH, Blocks.AIR.defaultBlockState(), level, pos, pos.north()));
        assertEquals(1, level.scheduledTicks.size());
        level.setBlock(pos.below(), Blocks.AIR.defaultBlockState(), 3);
        assertFalse(POWERED.canSurvive(wet, level, pos));
        assertTrue(POWERED.updateShape(wet, Direction.UP, Blocks.AIR.defaultBlockState(), level, pos, pos.above()).isAir());
    }

    // 6. FacingTileBlock
    private static final TestTileBlock TILE_BLOCK = new TestTileBlock();

    private static Player facing(Level level, float yaw) {
        Player player = new Player(level);
        player.setYaw(yaw);
        return player;
    }

    @Test
    void facingTileBlockFacesThePlacerAndUsesPerSide() {
        Level level = new ServerWorld();
        BlockPos pos = new BlockPos(0, 64, 0);
        PlaceContext fromNorthFacingSouth = new PlaceContext(facing(level, 0.0F), Hand.MAIN_HAND, hit(pos, Direction.UP));
        assertEquals(Direction.NORTH, TILE_BLOCK.getStateForPlacement(fromNorthFacingSouth).getValue(FacingTileBlock.facing));
        assertEquals(Direction.EAST, TILE_BLOCK.getStateForPlacement(new PlaceContext(facing(level, 90.0F), Hand.MAIN_HAND, hit(pos, Direction.UP))).getValue(FacingTileBlock.facing));
        TestTileBlock block = new TestTileBlock();
        BlockState state = block.defaultBlockState();
        assertEquals(ActionResult.SUCCESS, block.use(state, new World(true), pos, facing(level, 0), Hand.MAIN_HAND, hit(pos, Direction.UP)));
        assertTrue(block.used.isEmpty());
        assertEquals(ActionResult.CONSUME, block.use(state, (World) level, pos, facing(level, 0), Hand.MAIN_HAND, hit(pos, Direction.UP)));
        assertEquals(List.of(pos), block.used);
    }

    @Test
    void facingTileBlockCopiesACustomNameOnly() {
        ServerWorld level = new ServerWorld();
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos, TILE_BLOCK.defaultBlockState(), 3);
        TileBlockEntity tile = (TileBlockEntity) level.getBlockEntity(pos);
        TILE_BLOCK.onPlacedBy(level, pos, TILE_BLOCK.defaultBlockState(), null, new ItemStack(Items.BUCKET));
        assertNull(tile.getCustomName());
        Component name = new TextComponent("Chest");
        TILE_BLOCK.onPlacedBy(level, pos, TILE_BLOCK.defaultBlockState(), null, new ItemStack(Items.BUCKET).setHoverName(name));
        assertSame(name, tile.getCustomName());
    }

    @Test
    void facingTileBlockDropsContentsWhenAnotherBlockChangesNextToIt() {
        ServerWorld level = new ServerWorld();
        BlockPos pos = new BlockPos(0, 64, 0);
        BlockState state = TILE_BLOCK.defaultBlockState();
        level.setBlock(pos, state, 0);
        TileBlockEntity tile = (TileBlockEntity) level.getBlockEntity(pos);
        tile.setItem(1, new ItemStack(Items.WATER_BUCKET));
        TILE_BLOCK.neighborChanged(state, level, pos, state, false);
        assertTrue(level.entities.isEmpty() && level.neighbourUpdates.isEmpty());
        TILE_BLOCK.neighborChanged(state, level, pos, Blocks.STONE.defaultBlockState(), false);
        ItemEntity dropped = (ItemEntity) level.entities.get(0);
        assertEquals(new Vec3(0.5, 64.5, 0.5), new Vec3(dropped.getX(), dropped.getY(), dropped.getZ()));
        assertTrue(tile.isEmpty());
        assertFalse(level.particles.isEmpty());
        assertTrue(level.particles.stream().allMatch(p -> p.particle() == ParticleTypes.SMOKE));
        assertEquals(List.of(pos), level.neighbourUpdates);
        World client = new World(true);
        client.setBlock(pos, state, 0);
        ((TileBlockEntity) client.getBlockEntity(pos)).setItem(0, new ItemStack(Items.BUCKET));
        TILE_BLOCK.neighborChanged(state, client, pos, Blocks.STONE.defaultBlockState(), false);
        assertTrue(client.entities.isEmpty() && client.particles.isEmpty());
        assertEquals(List.of(pos), client.neighbourUpdates);
    }

    @Test
    void facingTileBlockRotatesMirrorsSignalsAndTicksOnTheServerOnly() {
        BlockState north = TILE_BLOCK.defaultBlockState();
        assertEquals(Direction.EAST, TILE_BLOCK.rotate(north, Rotation.CLOCKWISE_90).getValue(FacingTileBlock.facing));
        assertEquals(Direction.SOUTH, TILE_BLOCK.mirror(north, Mirror.LEFT_RIGHT).getValue(FacingTileBlock.facing));
        assertEquals(Direction.NORTH, TILE_BLOCK.mirror(north, Mirror.FRONT_BACK).getValue(FacingTileBlock.facing));
        ServerWorld level = new ServerWorld();
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos, north, 0);
        TileBlockEntity tile = (TileBlockEntity) level.getBlockEntity(pos);
        assertEquals(0, TILE_BLOCK.getAnalogOutputSignal(north, level, pos));
        tile.setItem(0, new ItemStack(Items.BUCKET, 8));
        int part = TILE_BLOCK.getAnalogOutputSignal(north, level, pos);
        tile.setItem(1, new ItemStack(Items.BUCKET, 16));
        int more = TILE_BLOCK.getAnalogOutputSignal(north, level, pos);
        assertTrue(part >= 1 && part < more && more <= 15);
        assertNull(FacingTileBlock.createTicker(new World(true), TILE, TILE));
        assertNull(FacingTileBlock.createTicker(level, BlockEntityType.BLAST_FURNACE, TILE));
        BlockEntityTicker<TileBlockEntity> ticker = FacingTileBlock.createTicker(level, TILE, TILE);
        ticker.tick(level, pos, north, tile);
        assertTrue(level.getBlockState(pos).getValue(FacingTileBlock.powered));
    }
}
