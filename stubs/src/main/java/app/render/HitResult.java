// Stand-in for the host game's ray hit result: where it ended and what it hit.
package app.render;

public class HitResult {
    protected final Vec3 location;

    public HitResult(Vec3 location) { this.location = location; }

    public Type getType() { return Type.MISS; }
    public Vec3 getLocation() { return location; }

    public enum Type {
        MISS, BLOCK, ENTITY
    }
}
