package app.render;

/**
 * How a value moves from one keyframe to the next.
 */
public enum EasingType {
    LINEAR,
    CONSTANT,
    EASE_IN,
    EASE_OUT,
    EASE_IN_OUT
}
