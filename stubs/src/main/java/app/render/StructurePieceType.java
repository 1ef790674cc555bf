// Stand-in for the host game's structure piece types: the id a saved piece is restored by.
package app.render;

public final class StructurePieceType {
    public static final StructurePieceType SWAMPLAND_HUT = new StructurePieceType("swamp_hut");
    public static final StructurePieceType SURFACE = new StructurePieceType("surface");

    public final String id;

    public StructurePieceType(String id) {
        this.id = id;
    }
}
