// Stand-in for the host game's immutable three-component vector of doubles.
package app.render;

import org.joml.Quaternionf;

public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0.0D, 0.0D, 0.0D);
    public static final Axis X_AXIS = new Axis(1, 0, 0);
    public static final Axis Y_AXIS = new Axis(0, 1, 0);
    public static final Axis Z_AXIS = new Axis(0, 0, 1);
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Vec3 ofCenter(BlockPos pos) { return new Vec3(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D); }
    public static Vec3 atCenterOf(BlockPos pos) { return ofCenter(pos); }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
    public Vec3 add(Vec3 other) { return add(other.x, other.y, other.z); }
    public Vec3 subtract(Vec3 other) { return add(-other.x, -other.y, -other.z); }
    public Vec3 scale(double factor) { return new Vec3(x * factor, y * factor, z * factor); }
    public double length() { return Math.sqrt(lengthSqr()); }
    public double lengthSqr() { return x * x + y * y + z * z; }
    public double lengthSquared() { return lengthSqr(); }
    public double distanceToSqr(Vec3 other) { return subtract(other).lengthSqr(); }
    public double squaredDistanceTo(Vec3 other) { return distanceToSqr(other); }
    public double distanceTo(Vec3 other) { return Math.sqrt(distanceToSqr(other)); }

    /**
     * Compares the parts with ==, so 0.0 equals -0.0 and NaN never equals itself; the host game's
     * Vec3 compares each part with Double.compare.
     */
    @Override
    public boolean equals(Object o) { return o instanceof Vec3 v && v.x == x && v.y == y && v.z == z; }
    @Override
    public int hashCode() { return Double.hashCode(x) * 961 + Double.hashCode(y) * 31 + Double.hashCode(z); }
    @Override
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }

    public record Axis(float x, float y, float z) implements RotationAxis {
        public Quaternionf rotationDegrees(float degrees) { return rotation(degrees * AnimConstants.DEG_TO_RAD); }
        public Quaternionf rotation(float radians) { return new Quaternionf().rotateAxis(radians, x, y, z); }
    }
}
