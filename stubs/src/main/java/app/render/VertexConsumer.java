// Stand-in for the host game's vertex consumer: keeps every vertex it receives.
package app.render;

import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * The game's vertex consumer is an interface whose calls write into a buffer for drawing, while
 * here it is a class that holds each ended vertex as an object, so nothing reaches the screen.
 */
public class VertexConsumer {
    public final List<Vertex> vertices = new ArrayList<>();
    public BakedModel sprite;
    public float[] midBlock;
    public VertexRenderContext renderContext;
    private Vertex current;

    public VertexConsumer vertex(double x, double y, double z) {
        current = new Vertex();
        current.x = (float) x;
        current.y = (float) y;
        current.z = (float) z;
        return this;
    }

    public VertexConsumer vertex(Matrix4f matrix, float x, float y, float z) {
        Vector4f v = matrix.transform(new Vector4f(x, y, z, 1.0F));
        return vertex(v.x, v.y, v.z);
    }

    public VertexConsumer color(float red, float green, float blue, float alpha) {
        open().red = red;
        current.green = green;
        current.blue = blue;
        current.alpha = alpha;
        return this;
    }

    public VertexConsumer color(int red, int green, int blue, int alpha) {
        return color(red / 255.0F, green / 255.0F, blue / 255.0F, alpha / 255.0F);
    }

    public VertexConsumer uv(float u, float v) {
        open().u = u;
        current.v = v;
        return this;
    }

    public VertexConsumer overlayCoords(int overlay) {
        open().overlay = overlay;
        return this;
    }

    public VertexConsumer light(int light) {
        open().light = light;
        return this;
    }

    public VertexConsumer uv2(int light) { return light(light); }

    public VertexConsumer normal(float x, float y, float z) {
        open().nx = x;
        current.ny = y;
        current.nz = z;
        return this;
    }

    public VertexConsumer normal(Matrix3f matrix, float x, float y, float z) {
        Vector3f n = matrix.transform(new Vector3f(x, y, z));
        return normal(n.x, n.y, n.z);
    }

    public void endVertex() {
        vertices.add(open());
        current = null;
    }

    public void setSprite(BakedModel sprite) { this.sprite = sprite; }

    public void setMidBlock(float x, float y, float z) { midBlock = new float[]{x, y, z}; }

    public VertexRenderContext getRenderContext(BlockState state, BlockPos pos) { return renderContext; }

    private Vertex open() {
        if (current == null) throw new IllegalStateException("No vertex started");
        return current;
    }

    public static final class Vertex {
        public float x, y, z;
        public float red = 1, green = 1, blue = 1, alpha = 1;
        public float u, v;
        public int overlay, light;
        public float nx, ny, nz;
    }
}
