// Stand-in for the host game's vector under its other name; all behaviour is in Vec3.
package app.render;

public class Vec3d extends Vec3 {
    public Vec3d(double x, double y, double z) { super(x, y, z); }

    public static Vec3d atCenterOf(BlockPos pos) { return new Vec3d(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D); }
}
