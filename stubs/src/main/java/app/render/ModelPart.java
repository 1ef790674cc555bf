// Stand-in for the host game's model part: cubes and named children drawn under its pose.
package app.render;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Quaternionf;

public class ModelPart extends PartState {
    /** Emote rotations and bend, added on top of xRot, yRot and zRot when drawn. */
    public float pitch, yaw, roll, bendAxis, bend;
    public final List<Cube> cubes;
    public final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        float rx = xRot + pitch, ry = yRot + yaw, rz = zRot + roll;
        if (rx != 0 || ry != 0 || rz != 0) poseStack.mulPose(new Quaternionf().rotationZYX(rz, ry, rx));
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int light, int overlay) {
        render(poseStack, buffer, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        if (!visible || cubes.isEmpty() && children.isEmpty()) return;
        poseStack.pushPose();
        translateAndRotate(poseStack);
        for (Cube cube : cubes) cube.compile(poseStack.last(), buffer, light, overlay, red, green, blue, alpha);
        for (ModelPart child : children.values()) child.render(poseStack, buffer, light, overlay, red, green, blue, alpha);
        poseStack.popPose();
    }

    /** A baked box: six faces of four corners each, in 1/16 block units, with box-layout UVs. */
    public static final class Cube {
        public final float minX, minY, minZ, maxX, maxY, maxZ;
        private final float[][] faces;

        Cube(CubeListBuilder.Box b, int texWidth, int texHeight) {
            CubeDeformation g = b.grow();
            minX = b.x() - g.growX();
            minY = b.y() - g.growY();
            minZ = b.z() - g.growZ();
            maxX = b.x() + b.width() + g.growX();
            maxY = b.y() + b.height() + g.growY();
            maxZ = b.z() + b.depth() + g.growZ();
            float u = b.u(), v = b.v(), w = b.width(), h = b.height(), d = b.depth();
            // Per face: normal, then u0 v0 u1 v1, then four corners as x y z picked from min (0) or max (1).
            faces = new float[][]{
                {0, -1, 0, u + d, v, u + d + w, v + d, 1, 0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 0},
                {0, 1, 0, u + d + w, v, u + d + w + w, v + d, 1, 1, 0, 0, 1, 0, 0, 1, 1, 1, 1, 1},
                {-1, 0, 0, u, v + d, u + d, v + d + h, 0, 0, 0, 0, 0, 1, 0, 1, 1, 0, 1, 0},
                {0, 0, -1, u + d, v + d, u + d + w, v + d + h, 1, 0, 0, 0, 0, 0, 0, 1, 0, 1, 1, 0},
                {1, 0, 0, u + d + w, v + d, u + d + w + d, v + d + h, 1, 0, 1, 1, 0, 0, 1, 1, 0, 1, 1, 1},
                {0, 0, 1, u + d + w + d, v + d, u + d + w + d + w, v + d + h, 0, 0, 1, 1, 0, 1, 1, 1, 1, 0, 1, 1}};
            for (float[] f : faces) {
                // Mirroring here only swaps each face's u0 and u1, whereas the game's real cube
                // also swaps its x bounds, reverses each face's corners and flips the x of each
                // face's normal.
                if (b.mirror()) { float t = f[3]; f[3] = f[5]; f[5] = t; }
                f[3] /= texWidth;
                f[5] /= texWidth;
                f[4] /= texHeight;
                f[6] /= texHeight;
            }
        }

        public void compile(PoseStack.Pose pose, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
            float[] us = new float[4], vs = new float[4];
            for (float[] f : faces) {
                us[0] = f[5]; vs[0] = f[4];
                us[1] = f[3]; vs[1] = f[4];
                us[2] = f[3]; vs[2] = f[6];
                us[3] = f[5]; vs[3] = f[6];
                for (int i = 0; i < 4; i++) {
                    int c = 7 + i * 3;
                    buffer.vertex(pose.pose(), pick(f[c], minX, maxX) / 16.0F, pick(f[c + 1], minY, maxY) / 16.0F, pick(f[c + 2], minZ, maxZ) / 16.0F)
                        .color(red, green, blue, alpha).uv(us[i], vs[i]).overlayCoords(overlay).light(light)
                        .normal(pose.normal(), f[0], f[1], f[2]).endVertex();
                }
            }
        }

        private static float pick(float which, float min, float max) { return which == 0 ? min : max; }
    }
}
