package app.render;

public interface FloatArrayProvider extends TypedValue
{

    /**
     * Returns the float array value.
     *
     * @return array of float
     */
    float[] getFloatArray();

    /**
     * Fixes the value type, so implementers only supply the array.
     */
    @Override
    default ValueType getValueType()
    {
        return ValueType.FLOAT_ARRAY;
    }

}
