// Stand-in for the host game's box under its other name; all behaviour is in Box.
package app.render;

public class BoundingBox extends Box {
    public BoundingBox(double x1, double y1, double z1, double x2, double y2, double z2) { super(x1, y1, z1, x2, y2, z2); }

    @Override
    public BoundingBox move(double x, double y, double z) { return new BoundingBox(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z); }
}
