// Stand-in for the host game's profiler sample of one tick's time.
package app.render;

import java.time.Duration;

public record TickTimeSample(Duration duration) implements TimedStat {}
