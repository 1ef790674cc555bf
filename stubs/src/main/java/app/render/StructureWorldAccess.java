// Stand-in for the host game's level view used when placing structures, implemented by Level.
package app.render;

public interface StructureWorldAccess extends ServerWorldAccess, WorldGenLevel {
}
