// Stand-in for the host game's profiling report formatter: one line per section.
package app.render;

public class ProfileReportFormatter {
    public String format(ProfileReport report) {
        StringBuilder text = new StringBuilder();
        text.append("Started: ").append(report.recordingStarted()).append('\n');
        text.append("Ended: ").append(report.recordingEnded()).append('\n');
        text.append("Duration: ").append(report.recordingDuration()).append('\n');
        text.append("Ticks: ").append(report.tickTimes().size()).append('\n');
        for (var group : report.groupChunkGenStats()) {
            text.append(group.getFirst()).append(": ").append(group.getSecond().count()).append(" chunks, ").append(group.getSecond().getTotal()).append('\n');
        }
        return text.toString();
    }
}
