/*
 * Plays an emote's keyframes back onto a model: the constructor indexes keyframes by body part and
 * axis, and each apply call advances a 50 ms tick clock and blends the two keyframes around the
 * current fractional tick. advanceTicks and stepTime own the clock, the loop wrap and the stop.
 * apply writes values into model parts, while the torso's position and rotation are returned as
 * vectors instead. getTorsoPosition and getTorsoRotation do not advance the clock, so they read
 * the time left by the last apply call.
 */
package app.render;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Plays an emote's keyframes back onto a model.
 */
public final class PoseAnimator {

	private final Emote animation;
	/**
	 * Each list keeps the emote's keyframe order and holds only keyframes that define a value for
	 * that part and axis, so any stored list has at least one entry.
	 */
	private final Map<BodyPart, Map<PoseAxis, List<Keyframe>>> keyframes = new EnumMap<>(BodyPart.class);
	private long lastTickMillis;
	private float elapsedTicks;
	/**
	 * Set on the first loop wrap, so that times before a part's first keyframe blend from the end
	 * of the previous pass instead of from the default value.
	 */
	private boolean extrapolate;
	private boolean running;

	public PoseAnimator(Emote animation) {
		this.running = true;
		this.lastTickMillis = System.currentTimeMillis();
		this.animation = animation;
		for (Keyframe k : animation.getEmote().getKeyframes()) {
			for (BodyPart part : BodyPart.values()) {
				PoseFrame frame = part.transformGetter.apply(k);
				if (frame == null) {
					continue;
				}
				for (PoseAxis axis : PoseAxis.values()) {
					if (axis.transformGetter.apply(frame) == null) {
						continue;
					}
					this.keyframes
						.computeIfAbsent(part, __ -> new EnumMap<>(PoseAxis.class))
						.computeIfAbsent(axis, __ -> new ArrayList<>())
						.add(k);
				}
			}
		}
	}

	private void advanceTicks() {
		long currentTime = System.currentTimeMillis();
		// Catches up whole 50 ms ticks and advances lastTickMillis by exact steps, so the
		// remainder carries into currentTime; a 130 ms gap gives two steps and leaves 30 ms.
		while (currentTime - this.lastTickMillis > 50) {
			this.stepTime();
			this.lastTickMillis += 50;
		}
	}

	private void stepTime() {
		this.elapsedTicks++;
		// The wrap runs before the stop check, so a looping emote jumps back to its loop start
		// when it reaches the end tick.
		if (this.animation.getEmote().isLooping() && this.elapsedTicks >= this.animation.getEmote().getEnd()) {
			this.elapsedTicks = this.animation.getEmote().getLoopStart();
			this.extrapolate = true;
		}
		// After this, apply returns early and the model keeps its last written pose.
		if (this.elapsedTicks >= this.animation.getEmote().getStop()) {
			this.stop();
		}
	}

	public void stop() {
		this.running = false;
	}

	public boolean isRunning() {
		return this.running;
	}

	private float currentTime() {
		long ms = System.currentTimeMillis() - this.lastTickMillis;
		// With 10 elapsed ticks and 25 ms since the last tick, this gives 10.5.
		return this.elapsedTicks + (float) ms / 50;
	}

	public void apply(Model<?> model) {
		if (!this.isRunning()) {
			return;
		}
		this.advanceTicks();
		float time = this.currentTime();
		for (BodyPart part : BodyPart.values()) {
			Map<PoseAxis, List<Keyframe>> group = this.keyframes.get(part);
			if (group == null) {
				continue;
			}
			ModelPart modelPart = part.getter.apply(model);
			for (PoseAxis axis : PoseAxis.values()) {
				// For the torso, only the bend axes are written to the model; its position and
				// rotation come from getTorsoPosition and getTorsoRotation.
				if (part == BodyPart.TORSO && axis != PoseAxis.BEND && axis != PoseAxis.BEND_AXIS) {
					continue;
				}
				List<Keyframe> keyframes = group.get(axis);
				if (keyframes == null) {
					continue;
				}
				// The part's current value is the fallback wherever no keyframe bounds the time.
				float fallback = axis.getter.apply(part.getter.apply(model));
				float interpolated = this.interpolateKeyframes(time, part, axis, keyframes, fallback);
				axis.setter.accept(modelPart, interpolated);
			}
		}
	}

	public Vec3 getTorsoPosition() {
		float time = this.currentTime();
		return new Vec3(
			this.valueAt(BodyPart.TORSO, PoseAxis.X, time),
			this.valueAt(BodyPart.TORSO, PoseAxis.Y, time),
			this.valueAt(BodyPart.TORSO, PoseAxis.Z, time)
		);
	}

	public Vec3 getTorsoRotation() {
		float time = this.currentTime();
		return new Vec3(
			this.valueAt(BodyPart.TORSO, PoseAxis.PITCH, time),
			this.valueAt(BodyPart.TORSO, PoseAxis.YAW, time),
			this.valueAt(BodyPart.TORSO, PoseAxis.ROLL, time)
		);
	}

	private float valueAt(BodyPart part, PoseAxis axis, float time) {
		Map<PoseAxis, List<Keyframe>> group = this.keyframes.get(part);
		if (group == null) {
			return 0;
		}
		List<Keyframe> keyframes = group.get(axis);
		if (keyframes == null) {
			return 0;
		}
		return this.interpolateKeyframes(time, part, axis, keyframes, 0);
	}

	private float interpolateKeyframes(float time, BodyPart part, PoseAxis axis, List<Keyframe> keyframes, float defaultValue) {
		int prevTick = -1;
		float prevValue = 0;
		int nextTick = -1;
		float nextValue = 0;
		EasingType curEase = null;
		for (Keyframe keyframe : keyframes) {
			float v = this.valueOf(keyframe, part, axis);
			// prev ends as the last keyframe strictly before the time and next as the first at or
			// after it; this holds only while the list is ordered by tick.
			if (keyframe.getTick() < time) {
				prevTick = keyframe.getTick();
				prevValue = v;
				curEase = keyframe.getEasing();
			} else {
				nextTick = keyframe.getTick();
				nextValue = v;
				break;
			}
		}
		if (prevTick == -1 && nextTick == -1) {
			throw new IllegalStateException();
		}
		if (prevTick == -1) {
			// extrapolate previous frame
			if (this.extrapolate) {
				// use the last keyframe that is not past the end
				Keyframe last = null;
				for (Keyframe k : keyframes) {
					if (k.getTick() > this.animation.getEmote().getEnd()) {
						break;
					}
					last = k;
				}
				if (last != null) {
					// After a wrap, the last keyframe at or before the end tick is placed one tick
					// behind the current time.
					prevTick = (int) (time - 1);
					prevValue = this.valueOf(last, part, axis);
					curEase = last.getEasing();
				}
			}
			if (prevTick == -1) {
				// Otherwise the part ramps from the default value at tick 0.
				prevTick = 0;
				prevValue = defaultValue;
				curEase = EasingType.LINEAR;
			}
		}
		if (nextTick == -1) {
			// extrapolate next frame
			if (this.animation.getEmote().isLooping()) {
				// interpolate toward the first keyframe of the loop
				Keyframe first = null;
				for (Keyframe k : keyframes) {
					if (k.getTick() >= this.animation.getEmote().getLoopStart()) {
						first = k;
						break;
					}
				}
				if (first != null) {
					// The first keyframe at or after the loop start is placed one tick ahead; a
					// time of 12.4 gives tick 13.
					nextTick = (int) (time + 1);
					nextValue = this.valueOf(first, part, axis);
				}
			}
			if (nextTick == -1) {
				nextValue = defaultValue;
				// Without a loop target, the part eases back to the default value by the stop
				// tick.
				nextTick = this.animation.getEmote().getStop();
			}
		}
		// This avoids dividing by zero when both ends fall on the same tick.
		if (nextTick == prevTick) {
			return nextValue;
		}
		// With prev at tick 10, next at tick 20 and time 15, where is 0.5 before easing is
		// applied.
		float where = (time - prevTick) / (nextTick - prevTick);
		where = Easing.ease(curEase, where);
		return prevValue * (1 - where) + nextValue * where;
	}

	private float valueOf(Keyframe keyframe, BodyPart part, PoseAxis axis) {
		PoseFrame poseFrame = part.transformGetter.apply(keyframe);
		float value = axis.transformGetter.apply(poseFrame);
		return this.convertAngle(axis, value);
	}

	private float convertAngle(PoseAxis axis, float value) {
		// Rotation and bend values are stored in degrees when this flag is set and are converted
		// to radians; position axes pass through unchanged.
		if (!this.animation.getEmote().isDegrees()) {
			return value;
		}
		switch (axis) {
		case YAW:
		case PITCH:
		case ROLL:
		case BEND_AXIS:
		case BEND:
			return value * AnimConstants.DEG_TO_RAD;
		default:
			return value;
		}
	}
}
