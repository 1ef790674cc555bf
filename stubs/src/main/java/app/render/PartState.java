// Stand-in for the host game's model part pose values: offset, rotation and visibility.
package app.render;

public class PartState {
    public float x, y, z;
    public float xRot, yRot, zRot;
    public boolean visible = true;

    public void loadPose(PartPose pose) {
        x = pose.x();
        y = pose.y();
        z = pose.z();
        xRot = pose.xRot();
        yRot = pose.yRot();
        zRot = pose.zRot();
    }
}
