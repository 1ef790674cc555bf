// Stand-in for the host game's heap statistics.
package app.render;

public class HeapStats {
    public record Summary(long gcCount, long allocatedBytes) {}
}
