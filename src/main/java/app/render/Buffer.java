package app.render;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the values block renderers put into it, in order.
 */
public class Buffer {
    private final List<Put> puts = new ArrayList<>();

    public void put(float value, float amount, Mode mode) {
        puts.add(new Put(value, amount, mode));
    }

    public List<Put> puts() { return puts; }

    public record Put(float value, float amount, Mode mode) {
    }
}
