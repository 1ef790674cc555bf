// Stand-in for the host game's fluid flow direction vector.
package app.render;

public class FlowVector {
    public static final FlowVector ZERO = new FlowVector(0.0, 0.0, 0.0);
    public final double x;
    public final double y;
    public final double z;

    public FlowVector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
