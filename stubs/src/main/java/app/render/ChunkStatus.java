// Stand-in for the host game's chunk generation stages.
package app.render;

public enum ChunkStatus { EMPTY, STRUCTURE_STARTS, BIOMES, NOISE, SURFACE, CARVERS, FEATURES, LIGHT, FULL }
