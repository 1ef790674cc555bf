// Stand-in for the host game's profiler sample of CPU load.
package app.render;

public record CpuLoadSample(double jvm, double userJvm, double system) {}
