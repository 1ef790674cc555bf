// Stand-in for the host game's entity: position, velocity, rotation, box, level, flags, passengers.
package app.render;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    protected final EntityType<?> type;
    public Level level;
    public World world;
    public Random random = new Random();
    private final DataTracker entityData;
    private int id = NEXT_ID.getAndIncrement();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private Vec3 velocity = Vec3.ZERO;
    private float yRot, xRot, yRotO, xRotO;
    protected float yHeadRot, yHeadRotO;
    private EntityDimensions dimensions;
    private Box boundingBox;
    private Pose pose = Pose.STANDING;
    private boolean onGround, inWater, removed, noPhysics, motionDirty, velocityMarked;
    private int tickCount;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private Component customName;
    public final Set<ServerPlayer> trackedBy = new HashSet<>();
    public final List<SoundEvent> playedSounds = new ArrayList<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        setLevel(level);
        this.dimensions = type != null ? type.getDimensions() : EntityDimensions.scalable(0.6F, 1.8F);
        this.boundingBox = dimensions.makeBoundingBox(0, 0, 0);
        this.entityData = new DataTracker(this);
        defineSynchedData();
    }

    protected void defineSynchedData() {}

    public void setLevel(Level level) {
        this.level = level;
        this.world = level instanceof World w ? w : null;
    }

    public EntityType<?> getType() { return type; }

    public DataTracker getEntityData() { return entityData; }

    public DataTracker getDataTracker() { return entityData; }

    public void onSyncedDataUpdated(DataKey<?> key) {}

    public int getId() { return id; }

    public UUID getUUID() { return uuid; }

    public Random getRandom() { return random; }

    /**
     * Only saves last tick's rotations and counts the tick; the game's entity tick also runs its
     * base checks, such as fire, water and portals.
     */
    public void tick() {
        xRotO = xRot;
        yRotO = yRot;
        yHeadRotO = yHeadRot;
        tickCount++;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vec3 getPos() { return new Vec3(x, y, z); }

    public BlockPos getBlockPos() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public double getEyeY() { return y + dimensions.height * 0.85F; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.boundingBox = dimensions.makeBoundingBox(x, y, z);
    }

    public void refreshPositionAndAngles(double x, double y, double z, float yaw, float pitch) {
        setPos(x, y, z);
        setYaw(yaw);
        setPitch(pitch);
    }

    public Vec3 getVelocity() { return velocity; }

    public void setVelocity(Vec3 velocity) { this.velocity = velocity; }

    public void setVelocity(double x, double y, double z) { this.velocity = new Vec3(x, y, z); }

    public float getYaw() { return yRot; }

    public void setYaw(float yaw) { this.yRot = yaw; }

    public float getPitch() { return xRot; }

    public void setPitch(float pitch) { this.xRot = pitch; }

    public float getXRot() { return xRot; }

    public float getHeadYaw() { return yHeadRot; }

    public void setHeadYaw(float headYaw) { this.yHeadRot = headYaw; }

    public static float getPrevXRot(Entity entity) { return entity.xRotO; }

    public Direction getDirection() {
        int quarter = (int) Math.floor(yRot / 90.0 + 0.5) & 3;
        return quarter == 0 ? Direction.SOUTH : quarter == 1 ? Direction.WEST : quarter == 2 ? Direction.NORTH : Direction.EAST;
    }

    public Box getBoundingBox() { return boundingBox; }

    public EntityDimensions getDimensions(Pose pose) { return type != null ? type.getDimensions() : dimensions; }

    public void refreshDimensions() {
        this.dimensions = getDimensions(pose);
        this.boundingBox = dimensions.makeBoundingBox(x, y, z);
    }

    public boolean isOnGround() { return onGround; }

    public void setOnGround(boolean onGround) { this.onGround = onGround; }

    public boolean isInWater() { return inWater; }

    /**
     * Only sets the flag; the game's removal also dismounts this entity and its passengers.
     */
    public void remove() { this.removed = true; }

    public boolean isRemoved() { return removed; }

    public boolean isAlive() { return !removed; }

    public boolean damage(DamageSource source, float amount) { return false; }

    public boolean isImmuneToExplosion() { return false; }

    public float getEffectiveExplosionResistance(Explosion explosion, BlockGetter world, BlockPos pos, BlockState state, FluidState fluid, float resistance) { return resistance; }

    public boolean canExplosionDestroyBlock(Explosion explosion, BlockGetter world, BlockPos pos, BlockState state, float power) { return true; }

    public double squaredDistanceTo(Vec3 pos) { return distanceToSqr(pos.x, pos.y, pos.z); }

    public double distanceToSqr(Vec3 pos) { return distanceToSqr(pos.x, pos.y, pos.z); }

    public double distanceToSqr(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Only records the sound; nothing plays, and volume and pitch are ignored.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) { playedSounds.add(sound); }

    public List<Entity> getPassengers() { return List.copyOf(passengers); }

    public boolean isVehicle() { return !passengers.isEmpty(); }

    public boolean hasVehicle() { return vehicle != null; }

    public Entity getVehicle() { return vehicle; }

    /**
     * Refuses when already riding, where the game's entity first dismounts from its old vehicle;
     * no can-ride checks are made here, and the rider is not moved onto the vehicle.
     */
    public boolean startRiding(Entity vehicle) {
        if (vehicle == this || this.vehicle != null) return false;
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) vehicle.passengers.remove(this);
        vehicle = null;
    }

    public void removeAllPassengers() {
        for (Entity passenger : List.copyOf(passengers)) passenger.stopRiding();
    }

    public Component getCustomName() { return customName; }

    public void setCustomName(Component name) { this.customName = name; }

    public PushReaction getPistonPushReaction() { return PushReaction.NORMAL; }

    public Packet<?> createSpawnPacket() { return new AddEntityPacket(this); }

    /**
     * Adds the player to trackedBy; the game's base entity does nothing here.
     */
    public void onStartTrackedBy(ServerPlayer player) { trackedBy.add(player); }

    public void onStopTrackedBy(ServerPlayer player) { trackedBy.remove(player); }

    protected void readAdditionalSaveData(CompoundTag tag) {}

    protected void addAdditionalSaveData(CompoundTag tag) {}

    public static int getTickCount(Entity entity) { return entity.tickCount; }

    public static void setTickCount(Entity entity, int tickCount) { entity.tickCount = tickCount; }

    public static void setNoPhysics(Entity entity, boolean noPhysics) { entity.noPhysics = noPhysics; }

    public static boolean isMotionDirty(Entity entity) { return entity.motionDirty; }

    public static void setMotionDirty(Entity entity, boolean dirty) { entity.motionDirty = dirty; }

    public static boolean isVelocityMarked(Entity entity) { return entity.velocityMarked; }

    public static void setVelocityMarked(Entity entity, boolean marked) { entity.velocityMarked = marked; }
}
