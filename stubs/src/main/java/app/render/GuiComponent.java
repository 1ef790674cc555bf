// Stand-in for the host game's GUI drawing helper: records filled rectangles, blits and text in DRAWN.
package app.render;

import com.mojang.blaze3d.systems.RenderSystem;
import org.joml.Matrix4fc;
import org.joml.Vector3f;

import java.util.ArrayList;
import java.util.List;

public class GuiComponent {
    /** What was drawn, in order: kind "fill", "blit" (text is the bound texture), "text", "tooltip" or "model". */
    public static final List<Drawn> DRAWN = new ArrayList<>();

    public record Drawn(String kind, String text, float x, float y, float x2, float y2, int color) {
    }

    /** Records a box given in the pose's local coordinates, in screen coordinates. */
    public static void record(Matrix4fc pose, String kind, String text, float x, float y, float x2, float y2, int color) {
        Vector3f a = pose.transformPosition(new Vector3f(x, y, 0.0F));
        Vector3f b = pose.transformPosition(new Vector3f(x2, y2, 0.0F));
        DRAWN.add(new Drawn(kind, text, Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x), Math.max(a.y, b.y), color));
    }

    public static void record(PoseStack pose, String kind, String text, float x, float y, float x2, float y2, int color) {
        record(pose == null ? new Matrix4f() : pose.last().pose(), kind, text, x, y, x2, y2, color);
    }

    public static void fill(PoseStack pose, int x1, int y1, int x2, int y2, int color) {
        record(pose, "fill", null, x1, y1, x2, y2, color);
    }

    public static void blit(PoseStack pose, int x, int y, int w, int h, float u, float v, int uw, int vh, int texW, int texH) {
        ByteSource texture = RenderSystem.getShaderTexture(0);
        record(pose, "blit", texture == null ? null : texture.toString(), x, y, x + w, y + h, 0);
    }

    public void blit(PoseStack pose, int x, int y, int u, int v, int w, int h) {
        blit(pose, x, y, w, h, u, v, w, h, 256, 256);
    }

    public int getBlitOffset() { return 0; }

    public static void drawCenteredString(PoseStack pose, Font font, Component text, int x, int y, int color) {
        font.drawShadow(pose, text, x - font.width(text) / 2, y, color);
    }

    public static void drawString(PoseStack pose, Font font, Component text, int x, int y, int color) {
        font.drawShadow(pose, text, x, y, color);
    }
}
