// Stand-in for the host game's weighted random helpers.
package app.render;

import java.util.List;

public class WeightedRandom {
    public static int getTotalWeight(List<? extends WeightedEntry> entries) {
        long total = 0;
        for (WeightedEntry entry : entries) total += entry.getWeight().asInt();
        if (total > Integer.MAX_VALUE) throw new IllegalArgumentException("Sum of weights must be <= 2147483647");
        return (int) total;
    }
}
