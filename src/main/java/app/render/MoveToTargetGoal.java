/*
 * AI goal for an untamed mount that carries a rider. It picks a random nearby position, walks
 * there at a fixed speed, and on occasional ticks either tames the mount to a player rider or
 * throws the rider off. Speed and target coordinates are stored XORed with a random key drawn once
 * for the class. Every read and write must therefore go through the static getters and setters,
 * which apply the same key; reading a field directly yields a scrambled value.
 */
package app.render;

import java.util.EnumSet;
import java.util.concurrent.ThreadLocalRandom;

public class MoveToTargetGoal extends Goal {
    private final TamableMount mob;

	private final double speed;
    /**
     * Zero is stored in masked form, so getTargetX reads 0.0 until canStart sets a target.
     */
    private double targetX = Double.longBitsToDouble(Double.doubleToRawLongBits(0.0D) ^ xorKey);
    private double targetY = Double.longBitsToDouble(Double.doubleToRawLongBits(0.0D) ^ xorKey);
    private double targetZ = Double.longBitsToDouble(Double.doubleToRawLongBits(0.0D) ^ xorKey);
	private static final long xorKey = ThreadLocalRandom.current().nextLong();

	public static double getSpeed(MoveToTargetGoal goal) {
		return Double.longBitsToDouble(Double.doubleToRawLongBits(goal.speed) ^ xorKey);
	}

	public static double getTargetX(MoveToTargetGoal goal) {
		return Double.longBitsToDouble(Double.doubleToRawLongBits(goal.targetX) ^ xorKey);
	}

	public static void setTargetX(MoveToTargetGoal goal, double value) {
		goal.targetX = Double.longBitsToDouble(Double.doubleToRawLongBits(value) ^ xorKey);
	}

	public static double getTargetY(MoveToTargetGoal goal) {
		return Double.longBitsToDouble(Double.doubleToRawLongBits(goal.targetY) ^ xorKey);
	}

	public static void setTargetY(MoveToTargetGoal goal, double value) {
		goal.targetY = Double.longBitsToDouble(Double.doubleToRawLongBits(value) ^ xorKey);
	}

	public static double getTargetZ(MoveToTargetGoal goal) {
		return Double.longBitsToDouble(Double.doubleToRawLongBits(goal.targetZ) ^ xorKey);
	}

	public static void setTargetZ(MoveToTargetGoal goal, double value) {
		goal.targetZ = Double.longBitsToDouble(Double.doubleToRawLongBits(value) ^ xorKey);
	}

    public MoveToTargetGoal(TamableMount mob, double speed) {
        this.mob = mob;
	    // Masked at construction; getSpeed reverses it when navigation starts.
	    this.speed = Double.longBitsToDouble(Double.doubleToRawLongBits(speed) ^ xorKey);
	    this.setControls(EnumSet.of(Goal.Control.MOVE));
    }

    @Override
	public boolean canStart() {
        if (this.mob.isTame()) {
            return false;
        }

        if (!this.mob.hasRider()) {
            return false;
        }

        // When no position is found, the goal does not start and the previous target fields stay
        // as they were.
        Vec3 target = RandomPositions.findTarget(this.mob, 5, 4);
        if (target == null) {
            return false;
        } else {
            setTargetX(this, target.x);
            setTargetY(this, target.y);
            setTargetZ(this, target.z);
            return true;
        }
    }

    @Override
	public void start() {
        this.mob.getNavigation().startMovingTo(getTargetX(this), getTargetY(this), getTargetZ(this), getSpeed(this));
    }

    /**
     * Returns whether an in-progress goal should continue executing
     */
    @Override
	public boolean shouldContinue() {
        // Stops once the mount is tame, has no rider, or its navigation has gone idle.
        return !mob.isTame() && !this.mob.getNavigation().isIdle() && this.mob.hasRider();
    }

    @Override
	public void tick() {
        if (this.mob.isTame()) {
            return;
        }

        // Acts on about one tick in scaledDelay(50); on the others it returns early.
        if (this.mob.getRandom().nextInt(scaledDelay(50)) != 0) {
            return;
        }
	    // Only the first passenger is considered.
	    Entity rider = this.mob.getPassengers().get(0);
	    if (rider == null) {
		    return;
	    }

        if (rider instanceof Player) {
			int temper = this.mob.getTemper();
			int maxTemper = this.mob.getMaxTemper();
	        // The chance of taming is temper out of maxTemper. With temper 30 and maxTemper 100,
	        // the draw in 0..99 tames when it is below 30, about a 30% chance. A failed attempt
	        // raises temper by 5, making later attempts likelier. A non-player rider is thrown
	        // without any change to temper.
	        if (maxTemper > 0 && this.mob.getRandom().nextInt(maxTemper) < temper) {
				this.mob.tameBy((Player)rider);
                return;
            }
			this.mob.addTemper(5);
        }

	    // Any outcome other than taming ejects every passenger, plays the angry sound and sends
	    // entity status 6.
	    this.mob.removeAllPassengers();
		this.mob.playAngrySound();
		this.mob.io.sendEntityStatus(this.mob, (byte) 6);
    }


}
