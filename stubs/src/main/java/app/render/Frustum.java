// Stand-in for the host game's view frustum: boxes tested against the planes of projection times pose.
package app.render;

import org.joml.FrustumIntersection;

public class Frustum {
    private final FrustumIntersection planes;

    public Frustum(Matrix4f pose, Matrix4f projection) {
        this.planes = new FrustumIntersection(new org.joml.Matrix4f(projection).mul(pose));
    }

    public boolean isVisible(Box box) { return isCubeVisible(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ); }

    public boolean isCubeVisible(double x1, double y1, double z1, double x2, double y2, double z2) {
        return planes.testAab((float) x1, (float) y1, (float) z1, (float) x2, (float) y2, (float) z2);
    }
}
