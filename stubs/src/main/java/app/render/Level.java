// Stand-in for the host game's level: blocks, fluids, block entities and entities in maps; ticks, updates, sounds, particles and events recorded in lists.
package app.render;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public class Level implements StructureWorldAccess, RenderBlockView {
    public final Random random = new Random();
    public final boolean isClientSide;
    public final boolean isClient;
    protected int bottomY = 0;
    protected int height = 256;
    protected DimensionType dimensionType = new DimensionType(false);
    protected Biome biome = Biome.PLAINS;
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, FluidState> fluids = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final Map<ChunkSectionPos, List<StructureFeature<?>>> structureStarts = new HashMap<>();
    public final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    public final List<BlockPos> neighbourUpdates = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<AddedParticle> particles = new ArrayList<>();
    public final List<EmittedEvent> gameEvents = new ArrayList<>();
    /** Packed light set per position (block light in bits 0-7, sky light in bits 16-23); unset positions have full sky light. */
    public final Map<BlockPos, Integer> lightColors = new HashMap<>();
    public final List<EntityEventPacket> entityEvents = new ArrayList<>();

    public Level() { this(false); }

    public Level(boolean clientSide) {
        this.isClientSide = clientSide;
        this.isClient = clientSide;
    }

    public boolean isClientSide() { return isClientSide; }
    public Profiler getProfiler() { return EmptyProfiler.INSTANCE; }
    public DimensionType dimensionType() { return dimensionType; }
    @Override
    public int getBottomY() { return bottomY; }
    @Override
    public boolean isOutsideBuildHeight(BlockPos pos) { return pos.getY() < bottomY || pos.getY() >= bottomY + height; }
    public boolean isInBuildLimit(BlockPos pos) { return !isOutsideBuildHeight(pos); }

    @Override
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        FluidState fluid = fluids.get(pos);
        return fluid != null ? fluid : getBlockState(pos).getFluidState();
    }

    /** Puts a fluid at a position on its own, over whatever block is there. */
    public void setFluidState(BlockPos pos, FluidState fluid) { fluids.put(pos.immutable(), fluid); }

    /**
     * Stores the state; flag 1 records a neighbour update at the position, flag 2 lets each
     * neighbour update its shape. Returns false when
     * the position is outside the build height or already holds this state.
     */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) return false;
        BlockPos key = pos.immutable();
        BlockState old = getBlockState(key);
        fluids.remove(key);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(key); else blocks.put(key, state);
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(key);
            BlockEntity created = state.hasBlockEntity() ? state.getBlock().newBlockEntity(key, state) : null;
            if (created != null) setBlockEntity(created);
        }
        if ((flags & 1) != 0) neighbourUpdates.add(key);
        // Unlike the game, bit 2 here drives the neighbour shape updates, with no recursion limit;
        // in the game bit 2 syncs clients and shape updates run unless bit 16 is set.
        if ((flags & 2) != 0) {
            for (Direction direction : Direction.values()) {
                BlockPos neighbour = key.relative(direction);
                BlockState near = getBlockState(neighbour);
                if (!near.isAir()) setBlock(neighbour, near.getBlock().updateShape(near, direction.getOpposite(), state, this, neighbour, key), flags & ~1);
            }
        }
        return true;
    }

    @Override
    public boolean setBlockState(BlockPos pos, BlockState state, int flags) { return setBlock(pos, state, flags); }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }

    /** Sets the position to air (keeping a held fluid), dropping the block's items first when asked. */
    public boolean destroyBlock(BlockPos pos, boolean drop) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (drop) state.getDroppedStacks(null).forEach(stack -> Block.dropStack(this, pos, stack));
        // The game also plays the block-break level event for particles and sound; nothing like it
        // is recorded here.
        gameEvent(null, GameEvent.BLOCK_DESTROY, pos);
        return setBlock(pos, state.getFluidState().createLegacyBlock(), 3);
    }

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        blockEntities.put(blockEntity.getBlockPos().immutable(), blockEntity);
    }

    /**
     * Always true, even for an entity already listed; the game's server level refuses one whose
     * UUID it already holds.
     */
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    @Override
    public void spawnEntityAndPassengers(Entity entity) {
        addFreshEntity(entity);
        entity.getPassengers().forEach(this::spawnEntityAndPassengers);
    }

    /**
     * Spectators stay in both results here; the game's lookups of these names skip them.
     */
    public List<Entity> getOtherEntities(@Nullable Entity except, Box box) {
        return entities.stream().filter(e -> e != except && e.getBoundingBox().intersects(box)).collect(Collectors.toList());
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, Box box) {
        return entities.stream().filter(e -> type.isInstance(e) && e.getBoundingBox().intersects(box)).map(type::cast).collect(Collectors.toList());
    }

    /**
     * Only build height decides here; the game's server level checks spawn protection and the
     * world border instead.
     */
    public boolean mayInteract(Player player, BlockPos pos) { return !isOutsideBuildHeight(pos); }

    @Override
    public void scheduleTick(BlockPos pos, Fluid fluid, int delay) { scheduledTicks.add(new ScheduledTick(pos.immutable(), fluid, delay)); }
    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) { scheduledTicks.add(new ScheduledTick(pos.immutable(), block, delay)); }
    @Override
    public void scheduleBlockTick(BlockPos pos, Block block, int delay) { scheduleTick(pos, block, delay); }
    public void updateNeighborsForOutput(BlockPos pos, Block block) { neighbourUpdates.add(pos.immutable()); }
    @Override
    public void updateNeighborsAt(BlockPos pos, Block block) { neighbourUpdates.add(pos.immutable()); }

    /**
     * The heightmap kind is ignored and any non-air block counts, where the game's motion-blocking
     * and ocean-floor kinds skip some blocks.
     */
    @Override
    public int getTopY(Heightmap.Types type, int x, int z) {
        for (int y = bottomY + height - 1; y >= bottomY; y--) {
            if (!getBlockState(new BlockPos(x, y, z)).isAir()) return y + 1;
        }
        return bottomY;
    }


    @Override
    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(player, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, sound, source, volume, pitch));
    }

    public void playSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        sounds.add(new PlayedSound(null, x, y, z, sound, source, volume, pitch));
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        particles.add(new AddedParticle(particle, x, y, z, velocityX, velocityY, velocityZ));
    }

    @Override
    public void gameEvent(@Nullable Entity entity, GameEvent event, BlockPos pos) { gameEvents.add(new EmittedEvent(entity, event, pos.immutable())); }
    public void emitGameEvent(@Nullable Entity entity, GameEvent event, BlockPos pos) { gameEvent(entity, event, pos); }
    public void sendEntityStatus(Entity entity, byte status) { entityEvents.add(new EntityEventPacket(entity, status)); }

    @Override
    public Biome getBiome(BlockPos pos) { return biome; }
    public void setBiome(Biome biome) { this.biome = biome; }

    @Override
    public List<StructureFeature<?>> getStructureStarts(ChunkSectionPos section, StructureFeature<?> feature) {
        return structureStarts.getOrDefault(section, List.of()).stream().filter(f -> f == feature).collect(Collectors.toList());
    }

    @Override
    public ServerWorld toServerWorld() {
        if (this instanceof ServerWorld server) return server;
        throw new IllegalStateException("Not a server level");
    }

    /**
     * Fixed here; the game derives it from difficulty, time played in the chunk and moon phase.
     */
    @Override
    public LocalDifficulty getLocalDifficulty(BlockPos pos) { return new LocalDifficulty(1.0F); }

    @Override
    public int getLightColor(BlockPos pos) { return lightColors.getOrDefault(pos, 240 << 16); }

    @Override
    public float getShade(Direction direction, boolean shade) {
        if (!shade) return 1.0F;
        return switch (direction) {
            case DOWN -> 0.5F;
            case UP -> 1.0F;
            case NORTH, SOUTH -> 0.8F;
            case WEST, EAST -> 0.6F;
        };
    }

    /**
     * Walks the segment in sixteenth-block steps and returns the first block whose shape (or, as
     * the context asks, fluid) contains a step point; a miss at the end point otherwise.
     */
    public BlockHitResult raycast(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 delta = context.getTo().subtract(from);
        int steps = Math.max(1, (int) Math.ceil(delta.length() * 16.0D));
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            Vec3 point = from.add(delta.scale((double) i / steps));
            BlockPos pos = new BlockPos(point.x, point.y, point.z);
            // The context's shape type is ignored and the ray is sampled, so the hit point sits
            // inside the block and shapes thinner than a step may be missed; the game reports the
            // exact face crossing.
            boolean hit = context.getFluid().canPick(getFluidState(pos));
            for (Box box : getBlockState(pos).getShape(this, pos).toBoxes()) {
                hit |= box.move(pos.getX(), pos.getY(), pos.getZ()).contains(point);
            }
            if (hit) {
                Direction face = last == null || last.equals(pos) ? nearest(delta).getOpposite() : nearest(new Vec3(last.getX() - pos.getX(), last.getY() - pos.getY(), last.getZ() - pos.getZ()));
                return new BlockHitResult(point, face, pos, i == 0);
            }
            last = pos;
        }
        Vec3 to = context.getTo();
        return BlockHitResult.miss(to, nearest(delta).getOpposite(), new BlockPos(to.x, to.y, to.z));
    }

    public BlockHitResult clip(ClipContext context) { return raycast(context); }

    private static Direction nearest(Vec3 v) {
        double ax = Math.abs(v.x), ay = Math.abs(v.y), az = Math.abs(v.z);
        if (ax >= ay && ax >= az) return v.x > 0 ? Direction.EAST : Direction.WEST;
        if (ay >= az) return v.y > 0 ? Direction.UP : Direction.DOWN;
        return v.z > 0 ? Direction.SOUTH : Direction.NORTH;
    }

    public record DimensionType(boolean ultraWarm) {}

    public record LocalDifficulty(float value) {}

    public record ScheduledTick(BlockPos pos, Object type, int delay) {}

    public record PlayedSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public record AddedParticle(ParticleOptions particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {}

    public record EmittedEvent(@Nullable Entity entity, GameEvent event, BlockPos pos) {}
}
