package app.render;

/**
 * The kinds of value a {@link TypedValue} can hold.
 */
public enum ValueType {
    FLOAT_ARRAY
}
