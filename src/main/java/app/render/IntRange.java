/*
 * Inclusive integer range whose bounds are sorted on construction, so IntRange(5, 2) gives min 2
 * and max 5, and contains accepts both 2 and 5.
 */
package app.render;

public class IntRange {
    private final int min;
    private final int max;

    public IntRange(int first, int second) {
        min = Math.min(first, second);
        max = Math.max(first, second);
    }

    public boolean contains(int value) {
        if (value < min) return false;
        else return value <= max;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    @Override
    public String toString() {
        return "min: " + min + ", max: " + max;
    }

}
