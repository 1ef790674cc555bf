// Stand-in for the host game's summary of timed profiler samples.
package app.render;

import java.time.Duration;
import java.util.Comparator;
import java.util.List;

public record StatSummary<T extends TimedStat>(T fastest, T slowest, int count, Duration total) {
    public static <T extends TimedStat> StatSummary<T> summarize(List<T> samples) {
        Duration total = samples.stream().map(TimedStat::duration).reduce(Duration.ZERO, Duration::plus);
        Comparator<T> byDuration = Comparator.comparing(TimedStat::duration);
        return new StatSummary<>(samples.stream().min(byDuration).orElse(null), samples.stream().max(byDuration).orElse(null), samples.size(), total);
    }

    public Duration getTotal() { return this.total; }
}
