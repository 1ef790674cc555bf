// Stand-in for the host game's position vector under its other name; all behaviour is in Vec3.
package app.render;

public class Position extends Vec3 {
    public Position(double x, double y, double z) { super(x, y, z); }
}
