// Stand-in for the host game's fluid flow direction vector, a Vec3 under the name the fluid code uses.
package app.render;

public class FlowVector extends Vec3 {
    public static final FlowVector ZERO = new FlowVector(0.0, 0.0, 0.0);

    public FlowVector(double x, double y, double z) {
        super(x, y, z);
    }
}
