// Stand-in for the host game's record of one chunk generation step.
package app.render;

import java.time.Duration;

public record ChunkGenStat(Duration duration, ChunkPos chunkPos, ChunkStatus status) implements TimedStat {
    public ChunkStatus getStatus() { return this.status; }
}
