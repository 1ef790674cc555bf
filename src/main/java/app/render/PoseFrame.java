package app.render;

/**
 * One body part's values in a keyframe. Each value is null when the keyframe does not set it.
 */
public record PoseFrame(Float x, Float y, Float z, Float yaw, Float pitch, Float roll, Float bendAxis, Float bend) {
}
