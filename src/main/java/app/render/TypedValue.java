package app.render;

/**
 * A value that says which kind of value it holds.
 */
public interface TypedValue {

    ValueType getValueType();
}
