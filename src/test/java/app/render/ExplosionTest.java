/*
 * Tests explosions in their two phases. `explode` collects breakable blocks, hurts and pushes
 * entities and records player knockback; `finishExplosion` then removes blocks, spawns merged
 * loot, lights fire, adds particles and plays sound on the client. The `preset` helper skips the
 * first phase by building an explosion with a given block list. `Probe` blocks log what loot
 * building and the destruction callback see, so tests can check order and arguments.
 */
package app.render;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ExplosionTest {
    static final Item LOOT = new Item(new Item.Properties());
    /**
     * The explosion centre sits in the middle of block (0, 64, 0).
     */
    static final double CX = 0.5, CY = 64.5, CZ = 0.5;

    /** A weak block that drops one LOOT and logs what the explosion hands it. */
    static class Probe extends Block {
        /**
         * Entries appear in call order, which lets tests check that loot is built before the
         * destruction callback.
         */
        final List<String> log = new ArrayList<>();

        Probe() { super(Properties.of(Material.STONE).strength(0.5F).drops(LOOT)); }

        @Override
        public List<ItemStack> getDrops(BlockState state, LootContext.Builder builder) {
            log.add("loot radius=" + builder.has(LootContextParameters.EXPLOSION_RADIUS));
            return super.getDrops(state, builder);
        }

        @Override
        public void onDestroyedByExplosion(Level level, BlockPos pos, Explosion explosion) { log.add("destroyed air=" + level.getBlockState(pos).isAir()); }
    }

    static <T extends Entity> T at(T entity, double x, double y, double z) {
        entity.setPos(x, y, z);
        entity.level.addFreshEntity(entity);
        return entity;
    }

    static List<ItemEntity> items(Level level) { return level.entities.stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList(); }

    /**
     * The block list is fixed up front and there is no exploder entity, so `finishExplosion` can
     * be tested alone.
     */
    static Explosion preset(Level level, float radius, boolean fire, Explosion.BlockInteraction interaction, BlockPos... blocks) {
        return new Explosion((World) level, null, CX, CY, CZ, radius, fire, interaction, List.of(blocks));
    }

    @Test
    void explodeBreaksWeakBlocksHurtsAndPushesEntitiesThenFinishRemovesBlocksWithMergedDrops() {
        ServerWorld world = new ServerWorld();
        Probe probe = new Probe();
        // A 5 × 5 floor of weak probe blocks lies just under the centre. Bedrock is placed at (0,
        // 64, 2), within reach of the radius-4 blast.
        for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) world.setBlock(new BlockPos(x, 63, z), probe.defaultBlockState(), 3);
        BlockPos bedrock = new BlockPos(0, 64, 2);
        world.setBlock(bedrock, Blocks.BEDROCK.defaultBlockState(), 3);
        Mob pig = at(new Mob(EntityType.PIG, world), 3.5, 64.0, 0.5);
        Mob far = at(new Mob(EntityType.PIG, world), 30.5, 64.0, 0.5);

        Explosion explosion = new Explosion(world, null, CX, CY, CZ, 4.0F);
        explosion.explode();

        assertEquals(GameEvent.EXPLODE, world.gameEvents.get(0).event());
        assertTrue(explosion.getAffectedBlocks().contains(new BlockPos(0, 63, 0)));
        assertFalse(explosion.getAffectedBlocks().contains(bedrock));
        assertTrue(pig.getHealth() < pig.getMaxHealth());
        assertTrue(pig.getVelocity().x > 0 && pig.getVelocity().y > 0);
        assertEquals(far.getMaxHealth(), far.getHealth());
        assertEquals(Vec3.ZERO, far.getVelocity());

        // Broken blocks are counted before `finishExplosion` removes them; more than 16 means the
        // drops must split across stacks.
        int broken = (int) explosion.getAffectedBlocks().stream().filter(p -> world.getBlockState(p).is(probe)).count();
        assertTrue(broken > 16);
        explosion.finishExplosion(true);
        assertTrue(world.getBlockState(new BlockPos(0, 63, 0)).isAir());
        assertSame(Blocks.BEDROCK, world.getBlockState(bedrock).getBlock());
        // A radius-4 destroy explosion on the server gives the emitter particle and no sound.
        assertEquals(ParticleTypes.EXPLOSION_EMITTER, world.particles.get(0).particle());
        assertTrue(world.sounds.isEmpty());
        List<ItemEntity> drops = items(world);
        assertEquals(broken, drops.stream().mapToInt(i -> i.getStack().getCount()).sum());
        // Drops merge into stacks of at most 16. The stack count is broken divided by 16, rounded
        // up, so 25 blocks give (25 + 15) / 16 = 2 stacks.
        assertEquals((broken + 15) / 16, drops.size());
        assertTrue(drops.stream().allMatch(i -> i.getStack().getCount() <= 16));
    }

    @Test
    void blastResistanceAndTheExploderDecideWhichBlocksBreak() {
        ServerWorld world = new ServerWorld();
        BlockPos stone = new BlockPos(2, 64, 0), obsidian = new BlockPos(-2, 64, 0);
        world.setBlock(stone, Blocks.STONE.defaultBlockState(), 3);
        world.setBlock(obsidian, Blocks.OBSIDIAN.defaultBlockState(), 3);
        Explosion open = new Explosion(world, null, CX, CY, CZ, 4.0F);
        open.explode();
        assertTrue(open.getAffectedBlocks().contains(stone));
        assertFalse(open.getAffectedBlocks().contains(obsidian));

        // Even with no blast-resistant blocks in the way, an exploder that vetoes every block
        // leaves the affected list empty.
        Entity vetoing = new Entity(EntityType.TNT, world) {
            @Override
            public boolean canExplosionDestroyBlock(Explosion e, BlockGetter w, BlockPos p, BlockState s, float power) { return false; }
        };
        Explosion vetoed = new Explosion(world, vetoing, CX, CY, CZ, 4.0F);
        vetoed.explode();
        assertTrue(vetoed.getAffectedBlocks().isEmpty());
    }

    @Test
    void entitiesArePushedFromEyeOrTntFeetAndOnlySomePlayersRecordKnockback() {
        ServerWorld world = new ServerWorld();
        // The mob and the TNT sit 2 blocks from the centre at the same height. The mob is pushed
        // upward while the TNT's push has zero y, so the direction is taken from different points
        // on each.
        Mob mob = at(new Mob(EntityType.PIG, world), 2.5, CY, CZ);
        TntEntity tnt = at(new TntEntity(world, 2.5, CY, CZ, null), 2.5, CY, CZ);
        // TNT exactly at the centre has no direction to be pushed in and stays still.
        TntEntity centred = at(new TntEntity(world, CX, CY, CZ, null), CX, CY, CZ);
        Player walker = at(new Player(world), CX, CY, 3.5);
        Player spectator = at(new Player(world), CX, CY, -3.5);
        spectator.setSpectator(true);
        Player flier = at(new Player(world), -2.5, CY, CZ);
        flier.setCreative(true);
        flier.getAbilities().flying = true;

        Explosion explosion = new Explosion(world, null, CX, CY, CZ, 3.0F);
        explosion.explode();

        assertTrue(mob.getVelocity().y > 0);
        assertEquals(0.0, tnt.getVelocity().y, 1e-9);
        assertTrue(tnt.getVelocity().x > 0);
        assertEquals(Vec3.ZERO, centred.getVelocity());
        // Only the survival walker is recorded in the knockback map. The spectator and the flying
        // creative player are still pushed away from the centre.
        assertEquals(List.of(walker), List.copyOf(explosion.getPlayerKnockback().keySet()));
        assertTrue(explosion.getPlayerKnockback().get(walker).z > 0);
        assertTrue(spectator.getVelocity().z < 0 && flier.getVelocity().x < 0);
    }

    @Test
    void exposureIsTheShareOfUnblockedSamplePoints() {
        ServerWorld world = new ServerWorld();
        Mob mob = at(new Mob(EntityType.PIG, world), 4.5, 64.0, 0.5);
        Vec3 source = new Vec3(CX, CY, CZ);
        assertEquals(1.0F, Explosion.getExposure(source, mob));
        // The stone wall at x = 2, spanning y 60–69 and z −3–3, blocks every sample line between
        // the centre and the mob, so exposure drops from 1.0 to 0.0.
        for (int y = 60; y < 70; y++) for (int z = -3; z <= 3; z++) world.setBlock(new BlockPos(2, y, z), Blocks.STONE.defaultBlockState(), 3);
        assertEquals(0.0F, Explosion.getExposure(source, mob));
    }

    @Test
    void finishPlaysSoundOnClientAndPicksParticleByRadiusAndInteraction() {
        ClientLevel client = new ClientLevel();
        // On a client level, finishing plays the explosion sound. A radius of 1 gives the plain
        // explosion particle.
        preset(client, 1.0F, false, Explosion.BlockInteraction.DESTROY).finishExplosion(true);
        assertEquals(SoundEvents.ENTITY_GENERIC_EXPLODE, client.sounds.get(0).sound());
        assertEquals(ParticleTypes.EXPLOSION, client.particles.get(0).particle());

        ServerWorld world = new ServerWorld();
        BlockPos pos = new BlockPos(1, 64, 0);
        world.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        // With interaction `NONE`, even radius 4 gives the plain particle, and the listed stone is
        // left in place.
        preset(world, 4.0F, false, Explosion.BlockInteraction.NONE, pos).finishExplosion(true);
        assertEquals(ParticleTypes.EXPLOSION, world.particles.get(0).particle());
        assertSame(Blocks.STONE, world.getBlockState(pos).getBlock());
    }

    @Test
    void lootRollsOnlyOnServerAndGetsTheRadiusOnlyForDestroy() {
        for (Explosion.BlockInteraction interaction : List.of(Explosion.BlockInteraction.DESTROY, Explosion.BlockInteraction.BREAK)) {
            ServerWorld world = new ServerWorld();
            Probe probe = new Probe();
            BlockPos pos = new BlockPos(1, 64, 0);
            world.setBlock(pos, probe.defaultBlockState(), 3);
            // The position is listed twice, but the log and the single item show the block is
            // handled once. The loot context carries the explosion radius only for `DESTROY`.
            preset(world, 4.0F, false, interaction, pos, pos).finishExplosion(false);
            boolean destroy = interaction == Explosion.BlockInteraction.DESTROY;
            assertEquals(List.of("loot radius=" + destroy, "destroyed air=true"), probe.log);
            assertEquals(1, items(world).size());
        }

        // On a non-server world the block is still removed and the callback runs, but loot is
        // never built and no item appears.
        World plain = new World();
        Probe probe = new Probe();
        BlockPos pos = new BlockPos(1, 64, 0);
        plain.setBlock(pos, probe.defaultBlockState(), 3);
        preset(plain, 4.0F, false, Explosion.BlockInteraction.DESTROY, pos).finishExplosion(false);
        assertTrue(plain.getBlockState(pos).isAir());
        assertEquals(List.of("destroyed air=true"), probe.log);
        assertTrue(items(plain).isEmpty());
    }

    @Test
    void fireLightsAboutAThirdOfClearedCellsAboveOpaqueCubesUnlessCleared() {
        ServerWorld world = new ServerWorld();
        List<BlockPos> cells = new ArrayList<>();
        // Alternate rows put full stone (even z) and slabs (odd z) under 600 cells. Fire appears
        // only on the 300 stone-backed cells, in a 60–140 band around a third of them (100).
        for (int x = 0; x < 30; x++) for (int z = 0; z < 20; z++) {
            world.setBlock(new BlockPos(x, 63, z), (z % 2 == 0 ? Blocks.STONE : Blocks.STONE_SLAB).defaultBlockState(), 3);
            cells.add(new BlockPos(x, 64, z));
        }
        preset(world, 4.0F, true, Explosion.BlockInteraction.NONE, cells.toArray(new BlockPos[0])).finishExplosion(false);
        long onStone = cells.stream().filter(p -> p.getZ() % 2 == 0 && world.getBlockState(p).is(Blocks.FIRE)).count();
        long onSlab = cells.stream().filter(p -> p.getZ() % 2 == 1 && world.getBlockState(p).is(Blocks.FIRE)).count();
        assertTrue(onStone > 60 && onStone < 140, "fires: " + onStone);
        assertEquals(0, onSlab);

        ServerWorld cleared = new ServerWorld();
        BlockPos pos = new BlockPos(1, 64, 0);
        cleared.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        Explosion explosion = preset(cleared, 4.0F, true, Explosion.BlockInteraction.DESTROY, pos);
        // After the affected list is cleared, finishing neither breaks the stone nor lights fire.
        explosion.clearAffectedBlocks();
        explosion.finishExplosion(false);
        assertSame(Blocks.STONE, cleared.getBlockState(pos).getBlock());
    }

    @Test
    void livingExploderIsTntCauserLivingExploderOrLivingProjectileOwner() {
        ServerWorld world = new ServerWorld();
        Player player = new Player(world);
        ProjectileEntity arrow = new ProjectileEntity(null, world);
        // The living exploder resolves as follows: none for no exploder, the causer for TNT, the
        // entity itself if living, and the owner for a projectile only when that owner is living.
        assertNull(new Explosion(world, null, CX, CY, CZ, 1.0F).getLivingExploder());
        assertSame(player, new Explosion(world, new TntEntity(world, 0, 64, 0, player), CX, CY, CZ, 1.0F).getLivingExploder());
        assertSame(player, new Explosion(world, player, CX, CY, CZ, 1.0F).getLivingExploder());
        assertNull(new Explosion(world, arrow, CX, CY, CZ, 1.0F).getLivingExploder());
        arrow.setOwner(player);
        assertSame(player, new Explosion(world, arrow, CX, CY, CZ, 1.0F).getLivingExploder());
        arrow.setOwner(new ItemEntity(world, 0, 64, 0, ItemStack.EMPTY));
        assertNull(new Explosion(world, arrow, CX, CY, CZ, 1.0F).getLivingExploder());
    }
}
