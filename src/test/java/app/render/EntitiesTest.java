/*
 * Tests area effect clouds, per-entity network trackers, a ranged attack goal, a mount taming goal
 * and an empty packet, each by driving ticks by hand and checking the observable result. Tracker
 * tests share `world` and the `sent` list: `track` routes every broadcast packet into `sent`, and
 * tests read it by index or by class sequence. Several tests call `sent.clear()` between phases so
 * that each phase sees only its own packets. Random-driven behaviour is pinned with `rolls`, which
 * feeds scripted values into `nextInt`.
 */
package app.render;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

class EntitiesTest {
    /**
     * JUnit Jupiter makes a new test instance per method by default, so this world and `sent`
     * start empty in every test.
     */
    private final ServerWorld world = new ServerWorld();
    /**
     * Assertions index into this list, so packet order is part of what is tested.
     */
    private final List<Packet<?>> sent = new ArrayList<>();

    /**
     * Every packet the tracker broadcasts is appended to `sent`. The initial-packets test passes
     * `true` for the boolean instead, which is the only difference from this helper.
     */
    private EntityTracker track(Entity entity) { return new EntityTracker(world, entity, 1, false, sent::add); }

    /**
     * The mob is registered with the level after it is positioned, so level-wide searches such as
     * a cloud's radius check find it at these coordinates.
     */
    private static Mob mob(Level level, double x, double y, double z) {
        Mob mob = new Mob(EntityType.PIG, level);
        mob.setPos(x, y, z);
        level.addFreshEntity(mob);
        return mob;
    }

    private static void repeat(int times, Runnable action) {
        for (int i = 0; i < times; i++) action.run();
    }

    /**
     * Keeps packet order and casts, so callers can read typed fields; `Stream.toList` returns an
     * unmodifiable list.
     */
    private static <T> List<T> only(List<Packet<?>> packets, Class<T> type) {
        return packets.stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * `getClass` gives exact runtime classes, so subtypes such as `EntityMovePacket.Move` and
     * `Rotate` compare as different entries.
     */
    private static List<Class<?>> kinds(List<Packet<?>> packets) {
        return packets.stream().<Class<?>>map(Object::getClass).toList();
    }

    /**
     * Each call builds a new instance, so two effects made here are distinct keys for `hasEffect`
     * and `getEffect` even with equal arguments.
     */
    private static MobEffect effect() { return new MobEffect(EffectCategory.HARMFUL, 0x4E9331); }

    /**
     * The cloud is not added to the level; tests advance it by calling `tick` themselves.
     */
    private static AreaEffectCloud cloud(Level level, double x, float radius) {
        AreaEffectCloud cloud = new AreaEffectCloud(level, x, 64, 0);
        cloud.setRadius(radius);
        return cloud;
    }

    @Test
    void cloudAppliesQuarterPotionAndAddedEffectsInRadiusAfterWait() {
        ServerLevel level = new ServerLevel();
        MobEffect poison = effect(), speed = effect();
        AreaEffectCloud cloud = cloud(level, 0, 3);
        // The potion effect lasts 403 ticks and is expected back as 100: a quarter of 403 is
        // 100.75, truncated to 100, with amplifier 1 kept.
        cloud.setPotion(new Potion(new EffectInstance(poison, 403, 1)));
        // Directly added effects keep their full 100-tick duration, unlike the potion's.
        cloud.addEffect(new EffectInstance(speed, 100));
        // `inside` is 2 from the centre, within radius 3. `outsideRadius` is hypot(2.5, 2.5) ≈
        // 3.54 away, beyond it.
        Mob inside = mob(level, 2, 64, 0), outsideRadius = mob(level, 2.5, 64, 2.5);
        // Nothing is applied for 19 ticks; the 20th tick below is the first that applies effects.
        repeat(19, cloud::tick);
        assertFalse(inside.hasEffect(poison));
        cloud.tick();
        assertEquals(new EffectInstance(poison, 100, 1), inside.getEffect(poison));
        assertEquals(100, inside.getEffect(speed).getDuration());
        assertFalse(outsideRadius.hasEffect(poison));
    }

    @Test
    void cloudHitsOncePerReapplicationDelay() {
        ServerLevel level = new ServerLevel();
        List<Entity> hits = new ArrayList<>();
        // An instantaneous effect is applied on the spot rather than stored, so each application
        // appends the cloud (source) and the target to `hits`.
        MobEffect instant = new MobEffect(EffectCategory.HARMFUL, 0) {
            @Override
            public boolean isInstantaneous() { return true; }

            @Override
            public void applyInstantaneousEffect(Entity source, Entity indirect, LivingEntity target, int amplifier, double strength) {
                hits.addAll(List.of(source, target));
            }
        };
        AreaEffectCloud cloud = cloud(level, 0, 2);
        cloud.setWaitTime(0);
        AreaEffectCloud.setReapplicationDelay(cloud, 10);
        cloud.addEffect(new EffectInstance(instant, 1));
        Mob target = mob(level, 1, 64, 0);
        // With no wait and a 10-tick reapplication delay, 30 ticks give three hits on the same
        // target.
        repeat(30, cloud::tick);
        assertEquals(List.of(cloud, target, cloud, target, cloud, target), hits);
        assertFalse(target.hasEffect(instant));
    }

    @Test
    void cloudIsRemovedWhenSpent() {
        ServerLevel level = new ServerLevel();
        AreaEffectCloud timed = cloud(level, 0, 3);
        // The cloud survives 24 ticks and is removed on the 25th. That matches the 20-tick wait
        // seen in the previous test plus this 5-tick duration.
        timed.setDuration(5);
        repeat(24, timed::tick);
        assertFalse(timed.isRemoved());
        timed.tick();
        assertTrue(timed.isRemoved());

        AreaEffectCloud shrinking = cloud(level, 0, 3);
        shrinking.setWaitTime(0);
        // Once the zero wait passes, the radius drops by one per tick: 3 becomes 2 after one tick,
        // and the cloud is gone within four more.
        shrinking.setRadiusPerTick(-1);
        shrinking.tick();
        assertEquals(2, shrinking.getRadius());
        repeat(4, shrinking::tick);
        assertTrue(shrinking.isRemoved());

        MobEffect poison = effect();
        // Relative to the cloud at x = 20, `near` is 0.5 away and `further` is 2 away; both lie
        // inside the starting radius of 3.
        Mob near = mob(level, 20.5, 64, 0), further = mob(level, 22, 64, 0);
        AreaEffectCloud shrinkingOnUse = cloud(level, 20, 3);
        // Each use shrinks the radius by 1.5. The final radius of 1.5 shows exactly one use, and
        // `further` at distance 2 ends up outside the shrunken cloud and unaffected.
        shrinkingOnUse.setRadiusOnUse(-1.5f);
        shrinkingOnUse.addEffect(new EffectInstance(poison, 40));
        repeat(20, shrinkingOnUse::tick);
        assertTrue(near.hasEffect(poison));
        assertFalse(further.hasEffect(poison));
        assertEquals(1.5f, shrinkingOnUse.getRadius());

        AreaEffectCloud usedUp = cloud(level, 20, 3);
        // The cloud is removed after only 20 ticks, well short of its 80-tick duration. The
        // removal comes from the 40 ticks charged per use, and two uses reach zero.
        usedUp.setDuration(80);
        usedUp.setDurationOnUse(-40);
        usedUp.addEffect(new EffectInstance(poison, 40));
        repeat(20, usedUp::tick);
        assertTrue(usedUp.isRemoved());
    }

    @Test
    void clientCloudSpawnsParticlesCarryingColour() {
        Level client = new Level(true);
        AreaEffectCloud cloud = new AreaEffectCloud(client, 0, 64, 0);
        // On a client level `setRadius` leaves the radius unchanged, as the next assertion shows.
        float radius = cloud.getRadius();
        cloud.setRadius(radius + 1);
        assertEquals(radius, cloud.getRadius());
        // 0x3366FF has channels 0x33 = 51, 0x66 = 102 and 0xFF = 255, a 1:2:5 ratio that the
        // velocity checks below expect in each particle's x, y and z velocity.
        cloud.setColor(0x3366FF);
        cloud.tick();
        assertFalse(client.particles.isEmpty());
        for (Level.AddedParticle p : client.particles) {
            assertSame(ParticleTypes.ENTITY_EFFECT, p.particle());
            assertEquals(2 * p.velocityX(), p.velocityY(), 1e-6);
            assertEquals(5 * p.velocityX(), p.velocityZ(), 1e-6);
            // Every particle's horizontal position falls within the cloud's unchanged radius
            // around the origin.
            assertTrue(Math.hypot(p.x(), p.z()) <= radius + 1e-6);
        }
    }

    @Test
    void cloudSaveAndLoadKeepEveryField() {
        // A started server level is used here. The second half shows that a plain `Level` restores
        // the colour but not the owner.
        Level level = GameServer.start().level;
        Mob owner = mob(level, 0, 64, 0);
        Potion potion = Registries.POTION.register("entities_test_potion", new Potion(new EffectInstance(effect(), 80)));
        AreaEffectCloud cloud = cloud(level, 0, 2.5f);
        cloud.setDuration(300);
        cloud.setWaitTime(7);
        AreaEffectCloud.setReapplicationDelay(cloud, 9);
        cloud.setDurationOnUse(-4);
        cloud.setRadiusOnUse(-0.25f);
        cloud.setRadiusPerTick(-0.01f);
        cloud.setParticle(ParticleTypes.SMOKE);
        cloud.setOwner(owner);
        cloud.setPotion(potion);
        cloud.addEffect(new EffectInstance(effect(), 40, 2));
        // Three ticks make the saved tick count 3, which is checked on the copy.
        repeat(3, cloud::tick);
        CompoundTag tag = new CompoundTag();
        cloud.addAdditionalSaveData(tag);
        // Without an explicit `setColor`, no `Color` key is written, yet the copy's colour still
        // matches at the check further down.
        assertFalse(tag.contains("Color"));

        AreaEffectCloud copy = new AreaEffectCloud(level, 0, 64, 0);
        copy.readAdditionalSaveData(tag);
        // The expected list holds tick count, duration, wait time, reapplication delay and
        // duration-on-use, in the order they were set above.
        assertEquals(List.of(3, 300, 7, 9, -4), List.of(Entity.getTickCount(copy), copy.getDuration(), copy.getWaitTime(),
            AreaEffectCloud.getReapplicationDelay(copy), copy.getDurationOnUse()));
        assertEquals(List.of(2.5f, -0.25f, -0.01f), List.of(copy.getRadius(), copy.getRadiusOnUse(), copy.getRadiusPerTick()));
        assertSame(ParticleTypes.SMOKE, copy.getParticle());
        assertSame(potion, copy.getPotion());
        assertEquals(cloud.getColor(), copy.getColor());
        assertSame(owner, copy.getOwner());

        // After an explicit colour, the `Color` key is written and restored even on a plain level,
        // where the owner comes back null.
        cloud.setColor(0x123456);
        CompoundTag coloured = new CompoundTag();
        cloud.addAdditionalSaveData(coloured);
        AreaEffectCloud offServer = new AreaEffectCloud(new Level(), 0, 64, 0);
        offServer.readAdditionalSaveData(coloured);
        assertEquals(0x123456, offServer.getColor());
        assertNull(offServer.getOwner());
    }

    @Test
    void initialPacketsComeInOrderWhenTheyApply() {
        LinkedEntity mob = new LinkedEntity(EntityType.PIG, world);
        Entity vehicle = mob(world, 0, 64, 0), holder = mob(world, 1, 64, 0);
        // A new mob riding `mob` makes `mob` a vehicle, which yields the first `PassengersPacket`
        // keyed by `mob`'s id. `mob` riding `vehicle` yields the second.
        mob(world, 0, 64, 0).startRiding(mob);
        mob.startRiding(vehicle);
        mob.setLinkTarget(holder);
        mob.equipStack(EquipmentSlot.HEAD, new ItemStack(Items.BUCKET));
        mob.addEffect(new EffectInstance(effect(), 100), null);
        mob.setGliding(true);
        track(mob).sendInitialPackets(sent::add);
        // The order is fixed: spawn, attributes, equipment, effects, passengers of this entity,
        // then its own vehicle's passengers, then the link.
        assertEquals(List.of(MobSpawnPacket.class, AttributesPacket.class, EquipmentPacket.class, EntityEffectPacket.class,
            PassengersPacket.class, PassengersPacket.class, EntityLinkPacket.class), kinds(sent));
        assertEquals(mob.getId(), ((PassengersPacket) sent.get(4)).vehicleId);
        assertEquals(vehicle.getId(), ((PassengersPacket) sent.get(5)).vehicleId);
        assertEquals(holder.getId(), ((EntityLinkPacket) sent.get(6)).targetId);

        AreaEffectCloud cloud = new AreaEffectCloud(world, 0, 64, 0);
        cloud.setVelocity(0, 1, 0);
        sent.clear();
        // A non-living cloud gets `AddEntityPacket` instead of a mob spawn, and no attribute,
        // equipment or effect packets. Its velocity produces the trailing `VelocityPacket`.
        new EntityTracker(world, cloud, 1, true, sent::add).sendInitialPackets(sent::add);
        assertEquals(List.of(AddEntityPacket.class, EntityDataPacket.class, VelocityPacket.class), kinds(sent));
        assertEquals(4, ((EntityDataPacket) sent.get(1)).entries.size());
    }

    @Test
    void tickPicksMoveRotateOrTeleport() {
        Entity entity = new Entity(null, world);
        entity.setYaw(10);
        entity.setHeadYaw(30);
        EntityTracker tracker = track(entity);
        entity.setPos(1, 0, 0);
        // The first tick after a move of one block sends nothing, even though the position
        // changed.
        tracker.tick();
        assertTrue(sent.isEmpty());
        entity.setPos(2, 0, 0);
        tracker.tick();
        // A one-block step on x is sent as a relative move whose `dx` is `encode(1.0)`.
        assertInstanceOf(EntityMovePacket.Move.class, sent.get(0));
        assertEquals(EntityMovePacket.encode(1.0), ((EntityMovePacket) sent.get(0)).dx);
        // A yaw change from 10 to 100 with no move gives a rotation-only packet.
        entity.setYaw(100);
        tracker.tick();
        assertInstanceOf(EntityMovePacket.Rotate.class, sent.get(1));
        entity.setPos(3, 0, 0);
        entity.setYaw(180);
        tracker.tick();
        assertInstanceOf(EntityMovePacket.MoveAndRotate.class, sent.get(2));
        // A jump from 3 to 500 on x is sent as a teleport rather than a relative move.
        entity.setPos(500, 0, 0);
        tracker.tick();
        assertInstanceOf(TeleportPacket.class, sent.get(3));
        // Only the on-ground flag changes, and that alone also produces a teleport.
        entity.setOnGround(true);
        tracker.tick();
        assertInstanceOf(TeleportPacket.class, sent.get(4));
        // Nothing changed since the last tick, so no packet is added and the count stays at 5.
        tracker.tick();
        assertEquals(5, sent.size());
    }

    @Test
    void quietEntitiesResendPosition() {
        EntityTracker tracker = track(new Entity(null, world));
        // An entity that never moves still gets six relative-move packets over 400 ticks. The
        // 401st tick sends a full teleport.
        repeat(400, tracker::tick);
        assertEquals(Collections.nCopies(6, EntityMovePacket.Move.class), kinds(sent));
        tracker.tick();
        assertInstanceOf(TeleportPacket.class, sent.get(sent.size() - 1));
    }

    @Test
    void ridersAndProjectiles() {
        Entity rider = new Entity(null, world);
        EntityTracker tracker = track(rider);
        tracker.tick();
        // While riding, the change to x = 3 is not sent; only the yaw change goes out, as a
        // `Rotate`.
        rider.startRiding(new Entity(null, world));
        rider.setPos(3, 0, 0);
        rider.setYaw(90);
        tracker.tick();
        assertEquals(List.of(EntityMovePacket.Rotate.class), kinds(sent));
        rider.stopRiding();
        // Leaving the vehicle sends a teleport.
        tracker.tick();
        assertInstanceOf(TeleportPacket.class, sent.get(1));

        sent.clear();
        // A projectile's first tick sends move-and-rotate even though nothing changed.
        track(new ProjectileEntity(null, world)).tick();
        assertEquals(List.of(EntityMovePacket.MoveAndRotate.class), kinds(sent));
    }

    @Test
    void velocityHeadAndPassengers() {
        ServerPlayer player = new ServerPlayer(world);
        EntityTracker tracker = track(player);
        tracker.tick();
        sent.clear();
        // Velocity changes without the motion-dirty flag send only the position move.
        player.setVelocity(1, 0, 0);
        player.setPos(1, 0, 0);
        tracker.tick();
        assertEquals(List.of(EntityMovePacket.Move.class), kinds(sent));
        sent.clear();
        player.setVelocity(2, 0, 0);
        player.setPos(2, 0, 0);
        // With the dirty flag set, the velocity packet goes before the move, and the tick clears
        // the flag.
        Entity.setMotionDirty(player, true);
        tracker.tick();
        assertEquals(List.of(VelocityPacket.class, EntityMovePacket.Move.class), kinds(sent));
        assertEquals(new Vec3(2, 0, 0), ((VelocityPacket) sent.get(0)).velocity);
        assertFalse(Entity.isMotionDirty(player));
        // This tick sends the tiny velocity. The next tick shows that dropping from 1e-6 to
        // exactly zero still sends a zero-velocity packet.
        player.setVelocity(1e-6, 0, 0);
        Entity.setMotionDirty(player, true);
        tracker.tick();
        sent.clear();
        player.setVelocity(Vec3.ZERO);
        Entity.setMotionDirty(player, true);
        tracker.tick();
        assertEquals(Vec3.ZERO, only(sent, VelocityPacket.class).get(0).velocity);

        sent.clear();
        // With velocity marked, the velocity packet also reaches the player's own connection. It
        // comes after the passenger and head-rotation packets triggered by the new rider and the
        // 45-degree head yaw.
        Entity.setVelocityMarked(player, true);
        player.setHeadYaw(45);
        new Entity(null, world).startRiding(player);
        tracker.tick();
        assertEquals(List.of(PassengersPacket.class, HeadRotationPacket.class, VelocityPacket.class), kinds(sent));
        assertSame(sent.get(2), player.connection.sent.get(player.connection.sent.size() - 1));
        sent.clear();
        // Every change above was sent on the previous tick, so an unchanged tick is silent.
        tracker.tick();
        assertTrue(sent.isEmpty());
    }

    @Test
    void dirtyDataIsSentOnce() {
        AreaEffectCloud cloud = new AreaEffectCloud(world, 0, 64, 0);
        EntityTracker tracker = track(cloud);
        tracker.tick();
        sent.clear();
        // One dirty field gives exactly one data packet with one entry across two ticks. The
        // second tick does not resend it.
        cloud.setColor(0x123456);
        repeat(2, tracker::tick);
        assertEquals(1, only(sent, EntityDataPacket.class).size());
        assertEquals(1, only(sent, EntityDataPacket.class).get(0).entries.size());
    }

    @Test
    void framedMapUpdatesEveryTenTicks() {
        ServerPlayer player = new ServerPlayer(world);
        // The player is added to the world so that it receives the frame's map updates on its own
        // connection.
        world.addFreshEntity(player);
        MapData data = new MapData();
        MapItem.putMapData(world, 7, data);
        ItemFrame frame = new ItemFrame(world);
        frame.setHeldStack(new MapItem(new Item.Properties()).createStack(7));
        EntityTracker tracker = track(frame);
        // The first tick sends map 7 in full.
        tracker.tick();
        assertEquals(7, only(player.connection.sent, MapData.UpdatePacket.class).get(0).mapId);
        data.setColor(1, 1, (byte) 5);
        // After a colour change, nine more ticks send no update. The tenth sends the second one.
        repeat(9, tracker::tick);
        assertEquals(1, only(player.connection.sent, MapData.UpdatePacket.class).size());
        tracker.tick();
        // Cell (1, 1) is read at index 1 + 1 × 128 of the colour array.
        assertEquals(5, only(player.connection.sent, MapData.UpdatePacket.class).get(1).colors[1 + 128]);
    }

    @Test
    void addAndRemovePlayer() {
        ServerPlayer viewer = new ServerPlayer(world);
        Mob mob = mob(world, 0, 64, 0);
        EntityTracker tracker = track(mob);
        // Adding a viewer sends the spawn packet on its own connection and records it in
        // `trackedBy`. Removal sends one `RemoveEntitiesPacket` with only this mob's id and drops
        // it from `trackedBy`.
        tracker.addPlayer(viewer);
        assertInstanceOf(MobSpawnPacket.class, viewer.connection.sent.get(0));
        assertTrue(mob.trackedBy.contains(viewer));
        tracker.removePlayer(viewer);
        Packet<?> last = viewer.connection.sent.get(viewer.connection.sent.size() - 1);
        assertArrayEquals(new int[]{mob.getId()}, ((RemoveEntitiesPacket) last).entityIds);
        assertFalse(mob.trackedBy.contains(viewer));
    }

    /**
     * Records the power of each shot so tests can check both timing and strength.
     */
    static final class Archer extends Mob implements RangedAttackMob {
        final List<Float> shots = new ArrayList<>();

        Archer(Level world) { super(EntityType.PIG, world); }

        @Override
        public void performRangedAttack(LivingEntity target, float power) { shots.add(power); }
    }

    @Test
    void arrowGoalClosesInShootsAndReschedules() {
        Level level = new Level();
        Archer archer = new Archer(level);
        Mob target = mob(level, 5, 0, 0);
        archer.setTarget(target);
        ArrowAttackGoal goal = new ArrowAttackGoal(archer, 1.25, 20, 60, 10);
        assertTrue(goal.canUse());
        // For four ticks the archer paths toward the target and looks at it. On the fifth tick
        // navigation is done.
        repeat(4, goal::tick);
        assertEquals(target.getPos(), archer.getNavigation().getTargetPos());
        assertSame(target, archer.getLookControl().getLookAt());
        goal.tick();
        assertTrue(archer.getNavigation().isDone());
        // With a target 5 away, no shot comes in the first 40 ticks; the 41st fires. Its power of
        // 0.5 matches 5 divided by the last constructor argument, 10.
        repeat(35, goal::tick);
        assertTrue(archer.shots.isEmpty());
        goal.tick();
        assertEquals(List.of(0.5f), archer.shots);
        // The next shot comes 40 ticks after the first.
        repeat(39, goal::tick);
        assertEquals(1, archer.shots.size());
        goal.tick();
        assertEquals(2, archer.shots.size());
    }

    @Test
    void arrowGoalNeedsSightClampsPowerAndResets() {
        Level level = new Level();
        Archer archer = new Archer(level);
        Mob target = mob(level, 5, 0, 0);
        archer.setTarget(target);
        ArrowAttackGoal goal = new ArrowAttackGoal(archer, 1, 20, 60, 10);
        goal.canUse();
        repeat(40, goal::tick);
        // Hiding the target blocks the shot due on tick 41 and resumes navigation.
        archer.getSensing().hidden.add(target);
        goal.tick();
        assertTrue(archer.shots.isEmpty());
        assertFalse(archer.getNavigation().isDone());
        archer.getSensing().hidden.clear();
        // Sight is back, but the wait restarts: 40 more ticks pass without a shot before one
        // fires.
        repeat(40, goal::tick);
        assertTrue(archer.shots.isEmpty());
        goal.tick();
        assertEquals(1, archer.shots.size());

        // At distance 20 the archer keeps moving for 100 ticks without shooting. The shot that
        // follows has power 1.0, where 20 / 10 = 2 is clamped.
        target.setPos(20, 0, 0);
        goal.stop();
        goal.canUse();
        repeat(100, goal::tick);
        assertFalse(archer.getNavigation().isDone());
        assertEquals(1, archer.shots.size());
        goal.tick();
        assertEquals(List.of(0.5f, 1.0f), archer.shots);
    }

    @Test
    void arrowGoalUsability() {
        Level level = new Level();
        Archer archer = new Archer(level);
        // Without a target `canUse` is false. It is true once a target is set.
        ArrowAttackGoal goal = new ArrowAttackGoal(archer, 1, 20, 10);
        assertFalse(goal.canUse());
        Mob target = mob(level, 5, 0, 0);
        archer.setTarget(target);
        assertTrue(goal.canUse());
        goal.tick();
        // A removed target fails `canUse`. `canContinueToUse` stays true only while navigation is
        // still active.
        target.remove();
        assertFalse(goal.canUse());
        assertTrue(goal.canContinueToUse());
        archer.getNavigation().stop();
        assertFalse(goal.canContinueToUse());
        // A lambda implementing the ranged-attack interface cannot be a mob, and the constructor
        // rejects it with `IllegalArgumentException`.
        assertThrows(IllegalArgumentException.class, () -> new ArrowAttackGoal((t, p) -> {}, 1, 20, 10));
    }

    /**
     * Only `nextInt(int)` is scripted. Queued values are returned in order, ignoring the bound,
     * and after that real random values are used.
     */
    private static Random rolls(Integer... values) {
        Deque<Integer> queue = new ArrayDeque<>(List.of(values));
        return new Random() {
            @Override
            public int nextInt(int bound) { return queue.isEmpty() ? super.nextInt(bound) : queue.poll(); }
        };
    }

    /**
     * A 13 × 13 stone floor at y = 63 gives the horse ground to stand on at y = 64. The floating
     * horse in the conditions test has none.
     */
    private static TamableMount mountOnFloor() {
        Level level = new Level();
        for (int x = -6; x <= 6; x++) {
            for (int z = -6; z <= 6; z++) level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
        }
        TamableMount horse = new TamableMount(EntityType.HORSE, level);
        horse.setPos(0.5, 64, 0.5);
        return horse;
    }

    @Test
    void mountGoalWalksAndTamesOrAngers() {
        TamableMount horse = mountOnFloor();
        Player rider = new Player(horse.level);
        rider.startRiding(horse);
        MoveToTargetGoal goal = new MoveToTargetGoal(horse, 1.2);
        assertTrue(goal.canStart());
        goal.start();
        // `start` picks a destination at floor level within 5 blocks of the horse on x and z, at
        // the goal's speed of 1.2.
        Vec3 target = horse.getNavigation().getTargetPos();
        assertEquals(64, target.y);
        assertTrue(Math.abs(target.x - 0.5) <= 5 && Math.abs(target.z - 0.5) <= 5);
        assertEquals(1.2, horse.getNavigation().getSpeed());
        assertTrue(goal.shouldContinue());

        horse.setTemper(30);
        // With a player rider and temper 30, the rolls 0 then 30 do not tame the horse. Temper
        // rises by 5 to 35, the rider is thrown, one angry sound plays and entity event 6 is
        // broadcast.
        horse.random = rolls(0, 30);
        goal.tick();
        assertFalse(horse.isTame());
        assertEquals(35, horse.getTemper());
        assertFalse(horse.hasRider());
        assertEquals(1, horse.angrySounds);
        assertEquals(6, horse.level.entityEvents.get(0).status);
        assertFalse(goal.shouldContinue());

        rider.startRiding(horse);
        // With temper now 35, the rolls 0 then 34 tame the horse to this rider and keep the rider
        // on. A tame horse no longer passes `canStart`.
        horse.random = rolls(0, 34);
        goal.tick();
        assertTrue(horse.isTame());
        assertSame(rider, horse.getOwner());
        assertTrue(horse.hasRider());
        assertFalse(goal.canStart());
    }

    @Test
    void mountGoalConditions() {
        TamableMount horse = mountOnFloor();
        MoveToTargetGoal goal = new MoveToTargetGoal(horse, 1);
        // A horse without a rider cannot start. A ridden horse with no floor below it cannot
        // either.
        assertFalse(goal.canStart());
        new Entity(null, horse.level).startRiding(horse);
        TamableMount floating = new TamableMount(EntityType.HORSE, new Level());
        new Entity(null, floating.level).startRiding(floating);
        assertFalse(new MoveToTargetGoal(floating, 1).canStart());

        // A first roll of 1 leaves the rider on the horse.
        horse.random = rolls(1);
        goal.tick();
        assertTrue(horse.hasRider());
        horse.setTemper(10);
        // With a non-player rider, the rolls 0 then 0 throw the rider off, leave temper at 10 and
        // do not tame the horse.
        horse.random = rolls(0, 0);
        goal.tick();
        assertFalse(horse.hasRider());
        assertEquals(10, horse.getTemper());
        assertFalse(horse.isTame());
    }

    @Test
    void emptyPacket() {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        EmptyPacket packet = new EmptyPacket();
        // Writing adds no bytes. Reading from a buffer consumes none, so the 7 written before is
        // still there afterwards.
        packet.write(buf);
        assertEquals(0, buf.readableBytes());
        buf.writeInt(7);
        new EmptyPacket(buf);
        assertEquals(7, buf.readInt());
        List<Packet<?>> handled = new ArrayList<>();
        // `accept` hands the packet itself to the handler exactly once.
        packet.accept(handled::add);
        assertEquals(List.of(packet), handled);
    }
}
