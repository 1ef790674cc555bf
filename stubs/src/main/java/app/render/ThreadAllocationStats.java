// Stand-in for the host game's per-thread allocation statistics.
package app.render;

import java.util.Map;

public class ThreadAllocationStats {
    public record Summary(Map<String, Double> allocationsPerSecondByThread) {}
}
