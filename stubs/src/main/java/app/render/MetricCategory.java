// Stand-in for the host game's profiler chart categories.
package app.render;

public enum MetricCategory { PATH_FINDING, EVENT_LOOPS, CHUNK_RENDERING, GAMELOOP }
