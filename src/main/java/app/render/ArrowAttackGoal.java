/*
 * Moves a ranged mob toward its current target every tick and fires at it with a power and a
 * reload time that both scale with distance. canUse picks up the mob's living target. tick runs on
 * every game tick, because requiresUpdateEveryTick returns true: it counts how long the target has
 * been in sight, walks toward it or halts, aims, and counts down to the next shot. stop resets
 * both counters. Every numeric field is stored XOR-ed with KEY and read back only through the
 * static accessors, and an attackTime of -1 means no shot is scheduled yet.
 */
package app.render;

import java.util.EnumSet;
import java.util.concurrent.ThreadLocalRandom;

import javax.annotation.Nullable;

public class ArrowAttackGoal extends Goal {
	private final Mob mob;
	private final RangedAttackMob rangedMob;
	@Nullable private LivingEntity target;
	/**
	 * Ticks left until the next shot. The constructor sets it to -1 through setAttackTime, so tick
	 * schedules the first shot from the distance.
	 */
	private int attackTime = (int) (0L ^ KEY);
	private final double moveSpeed;
	/**
	 * Consecutive ticks with line of sight to the target; it drops back to 0 as soon as sight is
	 * lost.
	 */
	private int seeTime = (int) (0 ^ KEY);
	private final int attackIntervalMin, attackIntervalMax;
	/**
	 * attackRadiusSqr lets tick compare against the squared distance without taking a square root.
	 */
	private final float attackRadius, attackRadiusSqr;
	private static final long KEY = ThreadLocalRandom.current().nextLong(); // random per class load; the instance fields are stored XOR-masked with it

	public static volatile long keyA = 287259974429633337L, keyB, keyD, keyE;
	static {
		keyD = 287259974498527220L;
		keyE = keyD ^ 0xB8FE2BFCDE747E6AL;
		keyB = keyA ^ 0xB8FE2BFCDE747E6AL;
	}

	/**
	 * Passing the same interval as minimum and maximum gives a fixed reload time whatever the
	 * distance.
	 */
	public ArrowAttackGoal(RangedAttackMob rangedMob, double moveSpeed, int attackInterval, float attackRadius) {
		this(rangedMob, moveSpeed, attackInterval, attackInterval, attackRadius);
	}

	/**
	 * The mob must be a LivingEntity or the constructor throws; it is then cast to Mob. The radius
	 * is squared before masking, so a radius of 15 stores 225 in attackRadiusSqr.
	 */
	public ArrowAttackGoal(RangedAttackMob rangedMob, double moveSpeed, int attackIntervalMin, int attackIntervalMax, float attackRadius) {
		setAttackTime(this, -1);

		if (!(rangedMob instanceof LivingEntity)) {
			throw new IllegalArgumentException("ArrowAttackGoal requires Mob implements RangedAttackMob");
		}
		else {
			this.rangedMob = rangedMob;
			this.mob = (Mob)rangedMob;
			this.moveSpeed = Double.longBitsToDouble(Double.doubleToRawLongBits(moveSpeed) ^ KEY);
			this.attackIntervalMin = (int) (attackIntervalMin ^ KEY);
			this.attackIntervalMax = (int) (attackIntervalMax ^ KEY);
			this.attackRadius = Float.intBitsToFloat((int) (Float.floatToRawIntBits(attackRadius) ^ KEY));
			this.attackRadiusSqr = Float.intBitsToFloat((int) (Float.floatToRawIntBits(attackRadius * attackRadius) ^ KEY));
			this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}
	}

	@Override
	public boolean canUse() {
		LivingEntity livingEntity = this.mob.getTarget();
		if (livingEntity != null && livingEntity.isAlive()) {
			this.target = livingEntity;
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public boolean canContinueToUse() {
		return this.canUse() || !this.mob.getNavigation().isDone();
	}

	@Override
	public void stop() {
		this.target = null;
		setSeeTime(this, 0);
		setAttackTime(this, -1);
	}

	@Override
	public boolean requiresUpdateEveryTick() {
		return true;
	}

	@Override
	public void tick() {
		double distanceSqr = this.mob.distanceToSqr(this.target.getX(), this.target.getY(), this.target.getZ());
		boolean canSee = this.mob.getSensing().hasLineOfSight(this.target);
		if (canSee) {
			setSeeTime(this, getSeeTime(this) + 1);
		}
		else {
			setSeeTime(this, 0);
		}

		// The mob stands still only when it is within the radius and has seen the target for at
		// least 5 ticks; otherwise it keeps pathing toward the target.
		if (!(distanceSqr > getAttackRadiusSqr(this)) && getSeeTime(this) >= 5) {
			this.mob.getNavigation().stop();
		}
		else {
			this.mob.getNavigation().moveTo(this.target, getMoveSpeed(this));
		}

		this.mob.getLookControl().setLookAt(this.target, Float.intBitsToFloat((int) (keyB ^ 0xBB02A69021949553L)), Float.intBitsToFloat((int) (keyB ^ 0xBB02A69021949553L)));
		// The counter is decremented first, and a shot fires only when it reaches exactly 0. If
		// the target is unseen at that moment, the next tick takes it to -1 and the branch below
		// reschedules.
		int attackTime = getAttackTime(this) - 1;
		setAttackTime(this, attackTime);
		if (attackTime == 0) {
			if (!canSee) {
				return;
			}
			// Worked example: at distance 7.5 with radius 15 the factor is 0.5. The power is
			// clamped between the masked lower bound and 1. With intervals 20 and 60, the next
			// shot is floor(0.5*40+20) = 40 ticks away.
			float distanceFactor = (float)Math.sqrt(distanceSqr) / getAttackRadius(this);
			float power = AnimConstants.clamp(distanceFactor, Float.intBitsToFloat((int) (keyE ^ 0xBB02A69021949553L)), 1);
			this.rangedMob.performRangedAttack(this.target, power);
			setAttackTime(this, AnimConstants.floor(distanceFactor * (getAttackIntervalMax(this) - getAttackIntervalMin(this)) + getAttackIntervalMin(this)));
		}
		else if (getAttackTime(this) < 0) {
			// No shot is pending, so a delay is derived through AnimConstants.lerp from the same
			// distance-over-radius ratio and the two interval bounds.
			setAttackTime(this, AnimConstants.floor(AnimConstants.lerp(Math.sqrt(distanceSqr) / getAttackRadius(this), getAttackIntervalMin(this), getAttackIntervalMax(this))));
		}
	}

	/**
	 * XOR with the same KEY undoes itself, so a value passed to a setter comes back unchanged from
	 * the matching getter.
	 */
	public static int getAttackTime(ArrowAttackGoal goal) {
		return (int) (goal.attackTime ^ KEY);
	}

	public static void setAttackTime(ArrowAttackGoal goal, int attackTime) {
		goal.attackTime = (int) (attackTime ^ KEY);
	}

	public static double getMoveSpeed(ArrowAttackGoal goal) {
		return Double.longBitsToDouble(Double.doubleToRawLongBits(goal.moveSpeed) ^ KEY);
	}

	public static int getSeeTime(ArrowAttackGoal goal) {
		return (int) (goal.seeTime ^ KEY);
	}

	public static void setSeeTime(ArrowAttackGoal goal, int seeTime) {
		goal.seeTime = (int) (seeTime ^ KEY);
	}

	public static int getAttackIntervalMin(ArrowAttackGoal goal) {
		return (int) (goal.attackIntervalMin ^ KEY);
	}

	public static int getAttackIntervalMax(ArrowAttackGoal goal) {
		return (int) (goal.attackIntervalMax ^ KEY);
	}

	public static float getAttackRadius(ArrowAttackGoal goal) {
		return Float.intBitsToFloat((int) (Float.floatToRawIntBits(goal.attackRadius) ^ KEY));
	}

	public static float getAttackRadiusSqr(ArrowAttackGoal goal) {
		return Float.intBitsToFloat((int) (Float.floatToRawIntBits(goal.attackRadiusSqr) ^ KEY));
	}
}
