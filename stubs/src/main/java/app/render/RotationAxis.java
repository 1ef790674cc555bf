// Stand-in for the host game's rotation axis: turns an angle about the axis into a quaternion.
package app.render;

import org.joml.Quaternionf;

@FunctionalInterface
public interface RotationAxis {
    RotationAxis axisX = r -> new Quaternionf().rotationX(r);
    RotationAxis axisY = r -> new Quaternionf().rotationY(r);
    RotationAxis axisZ = r -> new Quaternionf().rotationZ(r);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
