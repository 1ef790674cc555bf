// Stand-in for the host game's summary of network packets.
package app.render;

public record NetworkPacketSummary(long totalCount, long totalSize) {}
