/*
 * Tests game content against an in-memory server, where a level holds its blocks in a map and
 * records scheduled ticks, neighbour updates, entities, particles, sounds and game events in lists
 * the tests read directly. `start` must run first: `GameServer.start` and `RenderMod.onInitialize`
 * fill the registries from which the column, lake and surface features and the powered block are
 * fetched by id. The tests cover world generation features, the witch hut piece, waterlogging and
 * support rules, a facing tile block, bucket use, the blast furnace, client-level lookups,
 * placement context, an enchantment and a health-limiting effect. `TILE_BLOCK`, with its `used`
 * list, is one static instance shared by every test.
 */
package app.render;

import static app.render.Blocks.*;
import static app.render.BlockStateProperties.WATERLOGGED;
import static app.render.Direction.*;
import static app.render.Hand.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WorldBlocksTest {
    /**
     * Position used for placement, bucket and tile-block tests. The stone support is put one below
     * it.
     */
    private static final BlockPos P = new BlockPos(0, 64, 0);
    /**
     * The factory names `WorldBlocksTest.TILE` with the class qualifier because a simple-name
     * reference to a field inside its own initializer does not compile. The lambda runs only when
     * `TILE.create` is called, after the field is set.
     */
    private static final BlockEntityType<TileBlockEntity> TILE = new BlockEntityType<>((p, s) -> new TileBlockEntity(WorldBlocksTest.TILE, p, s, 3));
    private static final TestTileBlock TILE_BLOCK = new TestTileBlock();
    /**
     * These four are assigned in `start`, because the registry entries exist only after
     * `onInitialize`.
     */
    private static Feature<ColumnConfig> COLUMNS;
    private static Feature<LakeFeature.LakeConfig> LAKES;
    private static SurfaceFeature SURFACE;
    private static PoweredBlock POWERED;
    private static final BucketItem EMPTY_BUCKET = (BucketItem) Items.BUCKET;
    private static final BucketItem WATER_BUCKET = (BucketItem) Items.WATER_BUCKET;
    private static final BlockState AIR_STATE = AIR.defaultBlockState();
    /**
     * x and z from -64 to 64 and y from 0 to 255, wide enough that the witch hut tests are never
     * clipped by the box.
     */
    private static final BlockBox ALL = new BlockBox(-64, 0, -64, 64, 255, 64);

    @BeforeAll
    static void start() {
        GameServer.start();
        new RenderMod().onInitialize();
        COLUMNS = (ColumnFeature) Registries.FEATURE.get("render:column");
        LAKES = (LakeFeature) Registries.FEATURE.get("render:lake");
        SURFACE = (SurfaceFeature) Registries.FEATURE.get("render:surface");
        POWERED = (PoweredBlock) Registries.BLOCK.get("render:powered_block");
    }

    static class TestTileBlock extends FacingTileBlock {
        final List<BlockPos> used = new ArrayList<>();

        /**
         * Only `used` is added. The tests check placement, use, drops, signals and ticking through
         * the inherited `FacingTileBlock` behaviour.
         */
        TestTileBlock() { super(BlockBehaviour.Properties.of()); }

        @Override
        protected void onUseTile(World world, BlockPos pos, Player player) { used.add(pos); }

        @Override
        public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return TILE.create(pos, state); }
    }

    private static void fill(Level w, Block block, int x0, int y0, int z0, int x1, int y1, int z1) {
        // Both corners are inclusive, and every cell is set with flag 2.
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) w.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), 2);
    }

    private static List<BlockPos> find(Level w, Block block) {
        // Scans the level's whole block map, so the result follows the map's iteration order.
        return w.blocks.entrySet().stream().filter(e -> e.getValue().is(block)).map(Map.Entry::getKey).toList();
    }

    private static boolean is(Level w, BlockPos pos, Block block) { return w.getBlockState(pos).is(block); }

    /**
     * The hit vector is always at x and z 0.5 and at the top of `pos`, whatever the x and z of
     * `pos`.
     */
    private static BlockHitResult hit(BlockPos pos, Direction face) { return new BlockHitResult(new Vec3(0.5, pos.getY() + 1.0, 0.5), face, pos, false); }

    private static Player facing(Level w, float yaw) {
        Player player = new Player(w);
        player.setYaw(yaw);
        return player;
    }

    /** A level with stone under P, and a player above P looking straight down with the item in hand. */
    private static ServerPlayer downAtP(Level w, Item item) {
        // The player's eye at y 65.2, pitched 90 degrees down, looks through P at y 64 to the
        // stone top at y 63. A water bucket therefore places into P, and an empty bucket picks up
        // water standing at P.
        w.setBlock(P.below(), STONE.defaultBlockState(), 3);
        ServerPlayer player = new ServerPlayer(w);
        player.setPos(0.5, 65.2, 0.5);
        player.setPitch(90.0F);
        player.setItemInHand(MAIN_HAND, new ItemStack(item));
        return player;
    }

    private static Object use(BucketItem bucket, Level w, Player player) { return bucket.use(w, player, MAIN_HAND).getResult(); }

    /**
     * The origin is one block above a ground layer at y 10. The fixed seed makes placement
     * repeatable.
     */
    private static boolean columns(Level w) { return COLUMNS.place(new FeaturePlaceContext<>(w, new BlockPos(0, 11, 0), new Random(3), new ColumnConfig(3, 2, 4))); }

    @Test
    void columnFeatureBuildsCappedColumnsOnAllowedGround() {
        Level w = new ServerWorld();
        fill(w, BLOCK_1, -6, 10, -6, 6, 10, 6);
        assertTrue(columns(w));
        assertFalse(find(w, COLUMN).isEmpty());
        for (BlockPos cap : find(w, COLUMN)) {
            // Every cap's `VALUE` lies between 17 and 25, the same bounds the direct `placeColumn`
            // call passes. Below each cap, a run of `COLUMN_TOP` blocks ends on `BLOCK_1`.
            int value = w.getBlockState(cap).getValue(BlockProperties.VALUE);
            assertTrue(value >= 17 && value <= 25);
            BlockPos below = cap.below();
            while (is(w, below, COLUMN_TOP)) below = below.below();
            assertTrue(is(w, below, BLOCK_1));
        }
    }

    @Test
    void columnFeatureRefusesAndCapsUnderOccupiedCells() {
        Level w = new ServerWorld();
        fill(w, STONE, -6, 10, -6, 6, 10, 6);
        // Stone ground is refused.
        assertFalse(columns(w));
        fill(w, BLOCK_2, 0, 10, 0, 0, 11, 0);
        // `BLOCK_2` at the origin cells is also refused. The count proves nothing was added: 13 ×
        // 13 = 169 ground cells plus the `BLOCK_2` at y 11 makes 170.
        assertFalse(columns(w));
        assertEquals(170, w.blocks.size());
        fill(w, STONE, 1, 14, 1, 1, 14, 1);
        // With stone at y 14, a height-6 column from y 11 stops short of it. The top cell below
        // the obstacle becomes `COLUMN`, and y 15 above the stone stays air.
        ColumnFeature.placeColumn(w, new Random(1), new BlockPos.MutableBlockPos().set(new BlockPos(1, 11, 1)), 6, 17, 25);
        assertTrue(is(w, new BlockPos(1, 12, 1), COLUMN_TOP) && is(w, new BlockPos(1, 13, 1), COLUMN));
        assertTrue(w.getBlockState(new BlockPos(1, 15, 1)).isAir());
    }

    private static Level lakeGround(Biome biome) {
        Level w = new ServerWorld();
        w.setBiome(biome);
        // Solid stone from y 44 to 60, a square one block wider on each side than the 0..15 area.
        fill(w, STONE, -1, 44, -1, 16, 60, 16);
        return w;
    }

    private static boolean lake(Level w, int originY) {
        LakeFeature.LakeConfig config = new LakeFeature.LakeConfig(BlockStateProvider.of(WATER), BlockStateProvider.of(OBSIDIAN));
        return LAKES.place(new FeaturePlaceContext<>(w, new BlockPos(0, originY, 0), new Random(5), config));
    }

    @Test
    void lakeFeatureFillsAirsAndLines() {
        Level w = lakeGround(Biome.PLAINS);
        // From origin y 56, water appears only from y 52 to 55. Every scheduled tick is a
        // `CAVE_AIR` tick at y 56 or above, on an air cell that also received a neighbour update.
        // The lining is obsidian, and a plains lake gets no ice.
        assertTrue(lake(w, 56));
        assertFalse(find(w, WATER).isEmpty());
        assertTrue(find(w, WATER).stream().allMatch(p -> p.getY() >= 52 && p.getY() <= 55));
        assertFalse(w.scheduledTicks.isEmpty());
        for (Level.ScheduledTick tick : w.scheduledTicks) {
            assertTrue(tick.type() == CAVE_AIR && tick.pos().getY() >= 56 && w.getBlockState(tick.pos()).isAir());
            assertTrue(w.neighbourUpdates.contains(tick.pos()));
        }
        assertFalse(find(w, OBSIDIAN).isEmpty());
        assertTrue(find(w, ICE).isEmpty());
    }

    @Test
    void lakeFeatureFreezesWhenColdAndSparesProtectedLining() {
        Level w = lakeGround(Biome.SNOWY_PLAINS);
        // A bedrock layer at y 52 lies in the lake's range.
        fill(w, BEDROCK, -1, 52, -1, 16, 52, 16);
        assertTrue(lake(w, 56));
        // The cold biome freezes 256 cells (16 × 16), all at y 56. The bedrock count stays at 18 ×
        // 18 = 324, so the lining never replaced bedrock.
        assertEquals(256, find(w, ICE).size());
        assertTrue(find(w, ICE).stream().allMatch(p -> p.getY() == 56));
        assertEquals(18 * 18, find(w, BEDROCK).size());
    }

    @Test
    void lakeFeatureRefusalsLeaveTheLevelUntouched() {
        // Four refusals: an origin 4 above the bottom, a village start in the section of (0,52,0),
        // water filling y 56 to 60, and air hollowed from y 53 to 55.
        Level low = lakeGround(Biome.PLAINS), village = lakeGround(Biome.PLAINS), flooded = lakeGround(Biome.PLAINS), hollow = lakeGround(Biome.PLAINS);
        village.structureStarts.put(ChunkSectionPos.from(new BlockPos(0, 52, 0)), List.of(StructureFeature.VILLAGE));
        fill(flooded, WATER, -1, 56, -1, 16, 60, 16);
        fill(hollow, AIR, -1, 53, -1, 16, 55, 16);
        for (Level w : List.of(low, village, flooded, hollow)) {
            // The block map is copied because placement would change it in place. Comparing the
            // copy after placement proves a refusal wrote nothing.
            Map<BlockPos, BlockState> before = new HashMap<>(w.blocks);
            assertFalse(lake(w, w == low ? w.getBottomY() + 4 : 56));
            assertEquals(before, w.blocks);
            assertTrue(w.scheduledTicks.isEmpty());
        }
    }

    private static List<ScatteredPiece> surface(Level w, int seaLevel, Biome wanted) {
        // Chunk (1,2) spans x 16..31 and z 32..47. The biome predicate accepts only `wanted`, and
        // the sea level varies between calls.
        PieceGeneratorSupplier.Context<StructureConfig> context = new PieceGeneratorSupplier.Context<>(new ChunkGenerator(seaLevel), w, new ChunkPos(1, 2), StructureConfig.INSTANCE, b -> b == wanted);
        return SURFACE.generate(context, new StructureAccessor(), new Random(1));
    }

    @Test
    void surfaceFeatureAddsOnePieceWhereBiomeAndGroundFit() {
        Level w = new ServerWorld();
        // Stone fills the chunk up to y 63.
        fill(w, STONE, 16, 60, 32, 31, 63, 47);
        List<ScatteredPiece> pieces = surface(w, 64, Biome.PLAINS);
        // With sea level 64 one `SurfacePiece` is placed at the chunk corner. Sea level 65 or a
        // different biome yields nothing.
        assertTrue(pieces.size() == 1 && pieces.get(0) instanceof SurfacePiece);
        assertEquals(List.of(16, 32), List.of(pieces.get(0).getBoundingBox().minX, pieces.get(0).getBoundingBox().minZ));
        assertTrue(surface(w, 65, Biome.PLAINS).isEmpty());
        assertTrue(surface(w, 64, Biome.SNOWY_PLAINS).isEmpty());
        fill(w, AIR, 28, 63, 32, 28, 63, 47);
        fill(w, AIR, 16, 63, 47, 31, 63, 47);
        // Clearing the top cells along x 28 and along z 47 still allows the piece, but clearing
        // (27,63,46) refuses it. This fixes which ground cells the check reads.
        assertEquals(1, surface(w, 64, Biome.PLAINS).size());
        fill(w, AIR, 27, 63, 46, 27, 63, 46);
        assertTrue(surface(w, 64, Biome.PLAINS).isEmpty());
    }

    private static ServerWorld swamp() {
        ServerWorld w = new ServerWorld();
        fill(w, STONE, -2, 60, -2, 12, 62, 12);
        // Stone from y 60 to 62 and water at y 63, which matches the generator's sea level of 63
        // in `build`.
        fill(w, WATER, 0, 63, 0, 12, 63, 12);
        return w;
    }

    private static WitchHut rebuilt(WitchHut hut) {
        // Round-trips the piece through NBT, looking the reader up by the stored id. Later checks
        // then show that the reloaded piece builds and spawns like the original.
        NbtCompound nbt = hut.toNbt(new StructureContext());
        return (WitchHut) Registries.STRUCTURE_PIECE.get(nbt.getString("id")).apply(nbt);
    }

    private static void build(WitchHut hut, ServerWorld w, BlockBox box) {
        hut.generate(w, new StructureAccessor(), new ChunkGenerator(63), new Random(1), box, new ChunkPos(0, 0), BlockPos.ORIGIN);
    }

    @Test
    void witchHutBuildsAndSpawnsOnceWhereTheBoxHoldsTheCell() {
        ServerWorld w = swamp();
        WitchHut first = new WitchHut(new Random(2), 0, 0);
        // Built into a box only 2 blocks wide, the first piece spawns nothing.
        build(first, w, new BlockBox(0, 0, 0, 1, 255, 1));
        assertTrue(w.entities.isEmpty());
        WitchHut hut = rebuilt(first);
        // The reloaded piece built into `ALL` places the blocks checked below. The corner stair is
        // not straight, and the leg at offset (5,-1,7) is an oak log resting on stone.
        build(hut, w, ALL);
        assertTrue(is(w, hut.offsetPos(1, 1, 1), SPRUCE_PLANKS) && is(w, hut.offsetPos(2, 3, 2), OAK_FENCE));
        assertTrue(is(w, hut.offsetPos(3, 2, 6), CRAFTING_TABLE) && is(w, hut.offsetPos(4, 2, 6), CAULDRON));
        assertTrue(is(w, hut.offsetPos(1, 3, 5), POTTED_RED_MUSHROOM) && w.getBlockState(hut.offsetPos(1, 3, 4)).isAir());
        BlockState corner = w.getBlockState(hut.offsetPos(6, 4, 1));
        assertNotEquals(StairShape.STRAIGHT, corner.getValue(Properties.STAIR_SHAPE));
        BlockPos leg = hut.offsetPos(5, -1, 7);
        assertTrue(is(w, leg, OAK_LOG) && is(w, leg.below(), STONE));
        // One cat and one persistent witch spawn. The witch's x and z offsets from hut offset
        // (2,2,5) are equal.
        assertEquals(2, w.entities.size());
        assertTrue(w.entities.stream().anyMatch(e -> e instanceof CatEntity));
        Mob witch = (Mob) w.entities.stream().filter(e -> e instanceof WitchEntity).findFirst().orElseThrow();
        assertTrue(witch.isPersistent());
        assertEquals(witch.getX() - hut.offsetPos(2, 2, 5).getX(), witch.getZ() - hut.offsetPos(2, 2, 5).getZ());
        // Building again, and building another NBT copy, adds no entities, so the spawn happens
        // once and that fact survives NBT.
        build(hut, w, ALL);
        build(rebuilt(hut), w, ALL);
        assertEquals(2, w.entities.size());
    }

    @Test
    void poweredBlockPlacedInWaterHoldsWater() {
        Level w = new ServerWorld();
        w.setBlock(P, WATER.defaultBlockState(), 3);
        PlaceContext inWater = new PlaceContext(facing(w, 90), MAIN_HAND, hit(P, UP));
        // Placing into water at P gives a waterlogged state, whose fluid state is water. The tile
        // block placed with the same context faces opposite the placer's horizontal direction.
        BlockState wet = POWERED.getStateForPlacement(inWater);
        assertTrue(wet.getValue(WATERLOGGED));
        assertEquals(inWater.getHorizontalDirection().getOpposite(), TILE_BLOCK.getStateForPlacement(inWater).getValue(FacingTileBlock.facing));
        assertSame(Fluids.WATER, POWERED.getFluidState(wet).getType());
        // One block higher, with no water at the target, the state is not waterlogged and its
        // fluid state is empty.
        BlockState dry = POWERED.getStateForPlacement(new BlockPlaceContext(new Player(w), MAIN_HAND, hit(P.above(), UP)));
        assertFalse(dry.getValue(WATERLOGGED));
        assertTrue(POWERED.getFluidState(dry).isEmpty());
    }

    @Test
    void poweredBlockNeedsSturdySupportAndTicksHeldWater() {
        Level w = new ServerWorld();
        w.setBlock(P.below(), STONE.defaultBlockState(), 3);
        BlockState wet = POWERED.defaultBlockState().setValue(WATERLOGGED, true);
        // A waterlogged state keeps its state in `updateShape` and schedules a water tick after
        // water's tick delay.
        assertSame(wet, POWERED.updateShape(wet, UP, AIR_STATE, w, P, P.above()));
        assertEquals(List.of(new Level.ScheduledTick(P, Fluids.WATER, Fluids.WATER.getTickDelay(w))), w.scheduledTicks);
        w.setBlock(P, wet, 3);
        // Changing the block below updates P. Air or a bottom slab underneath breaks the block,
        // while a top slab keeps it.
        w.setBlock(P.below(), AIR_STATE, 3);
        assertTrue(w.getBlockState(P).isAir());
        w.setBlock(P, wet, 3);
        w.setBlock(P.below(), STONE_SLAB.defaultBlockState(), 3);
        assertTrue(w.getBlockState(P).isAir());
        w.setBlock(P, wet, 3);
        w.setBlock(P.below(), STONE_SLAB.defaultBlockState().setValue(SlabBlock.TYPE, SlabType.TOP), 3);
        assertSame(wet, w.getBlockState(P));
    }

    @Test
    void facingTileBlockFacesAwayFromThePlacerAndUsesPerSide() {
        Level w = new ServerWorld();
        // For each of the four yaws the placed block faces opposite the placer's horizontal
        // direction.
        for (float yaw : new float[] {0, 90, 180, 270}) {
            PlaceContext context = new PlaceContext(facing(w, yaw), MAIN_HAND, hit(P, UP));
            assertEquals(context.getHorizontalDirection().getOpposite(), TILE_BLOCK.getStateForPlacement(context).getValue(FacingTileBlock.facing));
        }
        BlockState state = TILE_BLOCK.defaultBlockState();
        // On a `World` built with `true`, use returns SUCCESS without calling `onUseTile`. On the
        // server level it returns CONSUME and records P.
        assertEquals(ActionResult.SUCCESS, TILE_BLOCK.use(state, new World(true), P, facing(w, 0), MAIN_HAND, hit(P, UP)));
        assertTrue(TILE_BLOCK.used.isEmpty());
        assertEquals(ActionResult.CONSUME, TILE_BLOCK.use(state, (World) w, P, facing(w, 0), MAIN_HAND, hit(P, UP)));
        assertEquals(List.of(P), TILE_BLOCK.used);
    }

    @Test
    void facingTileBlockCopiesACustomNameAndDropsContentsOnAnotherBlocksChange() {
        ServerWorld w = new ServerWorld();
        BlockState state = TILE_BLOCK.defaultBlockState();
        // Flag 0. The block entity comes from `newBlockEntity`, which means from `TILE`.
        w.setBlock(P, state, 0);
        TileBlockEntity tile = (TileBlockEntity) w.getBlockEntity(P);
        // With a null placer, an unnamed stack leaves the name null, and a named stack sets that
        // same name instance.
        TILE_BLOCK.onPlacedBy(w, P, state, null, new ItemStack(Items.BUCKET));
        assertNull(tile.getCustomName());
        Component name = new TextComponent("Chest");
        TILE_BLOCK.onPlacedBy(w, P, state, null, new ItemStack(Items.BUCKET).setHoverName(name));
        assertSame(name, tile.getCustomName());
        tile.setItem(1, new ItemStack(Items.WATER_BUCKET));
        // A change reported with the block's own state does nothing. Stone as the changed
        // neighbour drops the contents as an item entity at the block centre, (0.5, 64.5, 0.5),
        // with smoke particles and one neighbour update at P.
        TILE_BLOCK.neighborChanged(state, w, P, state, false);
        assertTrue(w.entities.isEmpty() && w.neighbourUpdates.isEmpty());
        TILE_BLOCK.neighborChanged(state, w, P, STONE.defaultBlockState(), false);
        Entity dropped = w.entities.get(0);
        assertTrue(dropped instanceof ItemEntity && tile.isEmpty());
        assertEquals(new Vec3(0.5, 64.5, 0.5), new Vec3(dropped.getX(), dropped.getY(), dropped.getZ()));
        assertEquals(List.of(ParticleTypes.SMOKE), w.particles.stream().map(Level.AddedParticle::particle).distinct().toList());
        assertEquals(List.of(P), w.neighbourUpdates);
    }

    @Test
    void facingTileBlockRotatesMirrorsSignalsAndTicks() {
        BlockState north = TILE_BLOCK.defaultBlockState();
        // Facing north, a clockwise quarter turn gives east and a left-right mirror gives south.
        assertEquals(EAST, TILE_BLOCK.rotate(north, Rotation.CLOCKWISE_90).getValue(FacingTileBlock.facing));
        assertEquals(SOUTH, TILE_BLOCK.mirror(north, Mirror.LEFT_RIGHT).getValue(FacingTileBlock.facing));
        ServerWorld w = new ServerWorld();
        w.setBlock(P, north, 0);
        TileBlockEntity tile = (TileBlockEntity) w.getBlockEntity(P);
        // The analog signal is 0 while empty and positive once slot 0 holds 8 buckets.
        assertEquals(0, TILE_BLOCK.getAnalogOutputSignal(north, w, P));
        tile.setItem(0, new ItemStack(Items.BUCKET, 8));
        assertTrue(TILE_BLOCK.getAnalogOutputSignal(north, w, P) > 0);
        // No ticker is returned for the `true` world or for a mismatched type. Otherwise ticking
        // sets `powered`.
        assertNull(FacingTileBlock.createTicker(new World(true), TILE, TILE));
        assertNull(FacingTileBlock.createTicker(w, BlockEntityType.BLAST_FURNACE, TILE));
        FacingTileBlock.createTicker(w, TILE, TILE).tick(w, P, north, tile);
        assertTrue(w.getBlockState(P).getValue(FacingTileBlock.powered));
    }

    @Test
    void emptyBucketPicksUpASource() {
        ServerWorld w = new ServerWorld();
        ServerPlayer player = downAtP(w, EMPTY_BUCKET);
        w.setBlock(P, WATER.defaultBlockState(), 3);
        // The trigger's record is not cleared between tests, so the test compares against a
        // snapshot of its size.
        int fired = CriteriaTriggers.FILLED_BUCKET.getFired().size();
        // Picking up water turns the stack into a water bucket, clears P, counts one use, plays
        // the fill sound, emits `FLUID_PICKUP` as the latest game event and fires the trigger
        // once.
        assertSame(Items.WATER_BUCKET, EMPTY_BUCKET.use(w, player, MAIN_HAND).getObject().getItem());
        assertTrue(w.getBlockState(P).isAir());
        assertEquals(1, player.getStat(Stats.ITEM_USED.get(EMPTY_BUCKET)));
        assertEquals(List.of(SoundEvents.BUCKET_FILL), player.playedSounds);
        assertEquals(GameEvent.FLUID_PICKUP, w.gameEvents.get(w.gameEvents.size() - 1).event());
        assertEquals(fired + 1, CriteriaTriggers.FILLED_BUCKET.getFired().size());
    }

    @Test
    void fullBucketPlacesAtTheFaceOrIntoAContainer() {
        ServerWorld w = new ServerWorld();
        // Emptying returns an empty bucket and places water at P with the empty sound.
        assertSame(Items.BUCKET, WATER_BUCKET.use(w, downAtP(w, WATER_BUCKET), MAIN_HAND).getObject().getItem());
        assertTrue(is(w, P, WATER));
        assertEquals(SoundEvents.BUCKET_EMPTY, w.sounds.get(0).sound());
        ServerWorld held = new ServerWorld();
        ServerPlayer creative = downAtP(held, WATER_BUCKET);
        held.setBlock(P, POWERED.defaultBlockState(), 3);
        creative.setCreative(true);
        ItemStack stack = creative.getItemInHand(MAIN_HAND);
        // For a creative player the same stack comes back unconsumed. The powered block at P
        // becomes waterlogged rather than replaced.
        assertSame(stack, WATER_BUCKET.use(held, creative, MAIN_HAND).getObject());
        assertTrue(held.getBlockState(P).getValue(WATERLOGGED));
    }

    @Test
    void waterEvaporatesInAnUltraWarmDimension() {
        ServerWorld w = new ServerWorld();
        w.dimensionType = new Level.DimensionType(true);
        // In a dimension built with `true`, the result matches `sidedSuccess(EMPTY, false)`. P
        // stays air, and the level gets 8 large smoke particles and the extinguish sound.
        assertEquals(InteractionResultHolder.sidedSuccess(ItemStack.EMPTY, false).getResult(), use(WATER_BUCKET, w, downAtP(w, WATER_BUCKET)));
        assertTrue(w.getBlockState(P).isAir());
        assertEquals(8, w.particles.stream().filter(p -> p.particle() == ParticleTypes.LARGE_SMOKE).count());
        assertEquals(SoundEvents.FIRE_EXTINGUISH, w.sounds.get(0).sound());
    }

    @Test
    void bucketPassesOnMissAndFailsWithoutPermissionOrFlowingFluid() {
        ServerWorld w = new ServerWorld();
        ServerPlayer up = downAtP(w, WATER_BUCKET);
        up.setPitch(-90.0F);
        ItemStack stack = up.getItemInHand(MAIN_HAND);
        // Looking straight up, the ray misses and the bucket passes.
        assertEquals(InteractionResultHolder.pass(stack).getResult(), use(WATER_BUCKET, w, up));
        ServerPlayer barred = downAtP(w, WATER_BUCKET);
        barred.getAbilities().mayBuild = false;
        Object fail = InteractionResultHolder.fail(stack).getResult();
        // Without build permission the bucket fails, and so does a bucket holding the custom
        // "still" fluid. P is left air.
        assertEquals(fail, use(WATER_BUCKET, w, barred));
        BucketItem still = new BucketItem(new Fluid("still", () -> STONE, 5), new Item.Properties());
        assertEquals(fail, use(still, w, downAtP(w, still)));
        assertTrue(w.getBlockState(P).isAir());
    }

    @Test
    void blastFurnaceHalvesFuelTime() {
        BlastFurnaceBlockEntity furnace = new BlastFurnaceBlockEntity(P, STONE.defaultBlockState());
        assertEquals("container.blast_furnace", ((TranslatableText) furnace.getContainerName()).getKey());
        AbstractFurnaceBlockEntity.setFuelTime(Items.LAVA_BUCKET, 301);
        // Halving uses integer division: 301 / 2 = 150.
        assertEquals(150, furnace.getFuelTime(new ItemStack(Items.LAVA_BUCKET)));
        BlastFurnaceScreenHandler menu = (BlastFurnaceScreenHandler) furnace.createScreenHandler(7, new PlayerInventory(null));
        assertSame(furnace, menu.furnace);
    }

    @Test
    void optionalBlockEntityRefetchesWhenTheClientLevelChanges() {
        Client client = Client.getInstance();
        ClientLevel previous = client.level;
        ByteSource location = new ByteSource("render", "spot");
        client.level = new ClientLevel();
        // `find` returns null while the client level has no entry for the key.
        assertNull(OptionalBlockEntity.find(location));
        BlockEntityUtil.getBlockEntities(client.level).put(location, Biome.PLAINS);
        OptionalBlockEntity found = OptionalBlockEntity.find(location);
        assertSame(Biome.PLAINS, found.getBlockEntity());
        client.level = new ClientLevel();
        // The holder re-reads whenever the client level instance changes. A new empty level gives
        // null, and a later level with a different value gives that value.
        assertNull(found.getBlockEntity());
        client.level = new ClientLevel();
        BlockEntityUtil.getBlockEntities(client.level).put(location, Biome.SNOWY_PLAINS);
        assertSame(Biome.SNOWY_PLAINS, found.getBlockEntity());
        // The previous level is put back, because `Client.getInstance()` is shared with other
        // tests.
        client.level = previous;
    }

    @Test
    void placementContextReadsThePlayerHandAndHit() {
        Level w = new ServerWorld();
        Player player = facing(w, 90.0F);
        ItemStack stack = new ItemStack(Items.BUCKET);
        player.setItemInHand(OFF_HAND, stack);
        PlaceContext context = new PlaceContext(player, OFF_HAND, hit(P, EAST));
        // The context takes the level, held stack and yaw from the player. A hit on the east face
        // at yaw 90 gives WEST as the horizontal direction.
        assertTrue(context.getLevel() == w && context.getItemInHand() == stack && context.getEntityYaw() == 90.0F);
        assertEquals(P, context.getClickedPos());
        assertEquals(WEST, context.getHorizontalDirection());
        BlockPlaceContext nobody = new BlockPlaceContext(w, null, MAIN_HAND, stack, hit(P, UP));
        // Without a player the context defaults to NORTH and a yaw of 0, and secondary use is off.
        assertTrue(nobody.getHorizontalDirection() == NORTH && nobody.getEntityYaw() == 0.0F && !nobody.isSecondaryUseActive());
    }

    @Test
    void diggerEnchantmentLevelsAndCompatibility() {
        Enchantment digger = Registries.ENCHANTMENT.get("render:digger");
        Enchantment base = new Enchantment(Enchantment.Rarity.RARE, EnchantmentCategory.DIGGER);
        // The maximum level is 15. The minimum enchantability is 50 above a plain rare digger
        // enchantment's `getMaxLevel(3)`. It is incompatible with Fortune and with itself, but
        // compatible with the plain one.
        assertEquals(15, digger.getMaxLevel(1));
        assertEquals(base.getMaxLevel(3) + 50, digger.getMinEnchantability(3));
        assertFalse(digger.isCompatible(Enchantments.FORTUNE));
        assertFalse(digger.isCompatible(digger));
        assertTrue(digger.isCompatible(base));
    }

    @Test
    void healthClampEffectCutsHealthToTheLoweredMaximum() {
        Mob mob = EntityType.PIG.create(new ServerWorld());
        MobEffect effect = Registries.MOB_EFFECT.get("render:health_clamp").addAttributeModifier(LivingEntity.MAX_HEALTH, 4.0);
        mob.addEffect(new EffectInstance(effect, 100, 1), null);
        mob.setHealth(28.0F);
        // Health 28 survives while the amplifier-1 effect is active, so the modifier raised the
        // maximum from the base 20 to at least 28.
        assertEquals(28.0F, mob.getHealth());
        mob.removeEffect(effect);
        assertEquals(20.0F, mob.getMaxHealth());
        // Removing the effect brings the maximum back to 20 and cuts health down to it.
        assertEquals(20.0F, mob.getHealth());
        mob.addEffect(new EffectInstance(effect, 100, 0), null);
        mob.setHealth(10.0F);
        mob.removeEffect(effect);
        // Health already under 20 is left unchanged when the effect is removed.
        assertEquals(10.0F, mob.getHealth());
    }
}
