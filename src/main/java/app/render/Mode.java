package app.render;

/**
 * How a value put into a {@link Buffer} moves: {@code FALL} values drop along the buffer's axis.
 */
public enum Mode {
    FALL
}
