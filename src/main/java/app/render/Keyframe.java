package app.render;

/**
 * A point in an emote's timeline: its tick, the easing toward it, and a frame per body part
 * (null for a part it does not move).
 */
public record Keyframe(int tick, EasingType easing, PoseFrame head, PoseFrame torso, PoseFrame rightArm,
        PoseFrame leftArm, PoseFrame rightLeg, PoseFrame leftLeg) {

    public int getTick() {
        return this.tick;
    }

    /** The easing of the stretch that starts at this keyframe; linear when unset. */
    public EasingType getEasing() {
        return this.easing == null ? EasingType.LINEAR : this.easing;
    }
}
