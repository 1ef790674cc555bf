// Stand-in for the host game's mob: a target, navigation, look control and line-of-sight sensing.
package app.render;

import java.util.HashSet;
import java.util.Set;

public class Mob extends LivingEntity {
    private LivingEntity target;
    private boolean persistent;
    private SpawnReason spawnReason;
    private final Navigation navigation = new Navigation();
    private final LookControl lookControl = new LookControl();
    private final Sensing sensing = new Sensing();

    public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public LivingEntity getTarget() { return target; }

    public void setTarget(LivingEntity target) { this.target = target; }

    public Navigation getNavigation() { return navigation; }

    public LookControl getLookControl() { return lookControl; }

    public Sensing getSensing() { return sensing; }

    public void setPersistent() { this.persistent = true; }

    public boolean isPersistent() { return persistent; }

    public void initialize(ServerWorldAccess world, Level.LocalDifficulty difficulty, SpawnReason reason, Object spawnData, CompoundTag tag) {
        this.spawnReason = reason;
    }


    public static class Navigation {
        private Vec3 target;
        private double speed;

        public boolean moveTo(Entity entity, double speed) { return moveTo(entity.getX(), entity.getY(), entity.getZ(), speed); }

        /**
         * This always succeeds and only stores the goal, whereas the game's navigation first looks
         * for a path and returns false if there is none.
         */
        public boolean moveTo(double x, double y, double z, double speed) {
            this.target = new Vec3(x, y, z);
            this.speed = speed;
            return true;
        }

        public boolean startMovingTo(double x, double y, double z, double speed) { return moveTo(x, y, z, speed); }

        public void stop() { target = null; }

        /**
         * The target is cleared only by stop(), so unlike the game's navigation this never
         * finishes on its own.
         */
        public boolean isDone() { return target == null; }

        public boolean isIdle() { return target == null; }

        public Vec3 getTargetPos() { return target; }

        public double getSpeed() { return speed; }
    }

    public static class LookControl {
        private Entity lookAt;
        private float yawSpeed, pitchSpeed;

        public void setLookAt(Entity entity, float yawSpeed, float pitchSpeed) {
            this.lookAt = entity;
            this.yawSpeed = yawSpeed;
            this.pitchSpeed = pitchSpeed;
        }

        public Entity getLookAt() { return lookAt; }
    }

    public static class Sensing {
        public final Set<Entity> hidden = new HashSet<>();

        /**
         * The game casts a ray to check sight; here an entity is visible unless it was put in the
         * hidden set.
         */
        public boolean hasLineOfSight(Entity entity) { return !hidden.contains(entity); }
    }
}
