// Stand-in for the host game's chunk section position (16-block cube).
package app.render;

public record ChunkSectionPos(int x, int y, int z) {
    public static ChunkSectionPos from(BlockPos pos) { return new ChunkSectionPos(pos.getX() >> 4, pos.getY() >> 4, pos.getZ() >> 4); }
}
