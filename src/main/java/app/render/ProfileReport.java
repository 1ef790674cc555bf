/*
 * Immutable record of one profiling session's timings and samples. It can regroup chunk-generation
 * samples by status or render itself as text through a new formatter. worldCreationDuration may be
 * null.
 */
package app.render;

import com.mojang.datafixers.util.Pair;

import java.time.Duration;
import java.time.Instant;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public record ProfileReport(Instant recordingStarted, Instant recordingEnded, Duration recordingDuration,
							@Nullable Duration worldCreationDuration, List<TickTimeSample> tickTimes,
							List<CpuLoadSample> cpuLoadStats, HeapStats.Summary heapSummary,
							ThreadAllocationStats.Summary threadAllocationSummary, NetworkPacketSummary receivedPacketsSummary,
							NetworkPacketSummary sentPacketsSummary, FileIOStats.Summary fileWrites,
							FileIOStats.Summary fileReads, List<ChunkGenStat> chunkGenStats) {
	/**
	 * Groups the samples by chunk status, summarizes each group, and sorts the groups by total
	 * with the largest first. Groups come from a map, so groups with equal totals have no defined
	 * order. An empty chunkGenStats gives an empty list.
	 */
	public List<Pair<ChunkStatus, StatSummary<ChunkGenStat>>> groupChunkGenStats() {
		return this.chunkGenStats.stream().collect(Collectors.groupingBy(ChunkGenStat::getStatus)).entrySet().stream().map((entry) -> {
			return Pair.of(entry.getKey(), StatSummary.summarize(entry.getValue()));
		}).sorted(Comparator.comparing((Pair<ChunkStatus, StatSummary<ChunkGenStat>> pair) -> {
			return pair.getSecond().getTotal();
		}).reversed()).toList();
	}

	public String toText() {
		return (new ProfileReportFormatter()).format(this);
	}
}
