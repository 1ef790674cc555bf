// Stand-in for the host game's path-finding node: a block position with a node type and a cost.
package app.render;

public class PathNode {
    public final int x;
    public final int y;
    public final int z;
    public Type type = Type.WALKABLE;
    public float cost;

    public PathNode(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos getPos() { return new BlockPos(x, y, z); }

    public enum Type { BLOCKED, OPEN, WALKABLE, WATER, DANGER }
}
