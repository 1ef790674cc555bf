// Stand-in for the host game's profiler sample with a duration.
package app.render;

import java.time.Duration;

public interface TimedStat {
    Duration duration();
}
