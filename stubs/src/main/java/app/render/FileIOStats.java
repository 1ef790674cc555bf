// Stand-in for the host game's file read/write statistics.
package app.render;

public class FileIOStats {
    public record Summary(long totalBytes, long counts) {}
}
