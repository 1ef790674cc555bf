// Stand-in for the host game's debug renderer: records the filled boxes and texts drawn.
package app.render;

import java.util.ArrayList;
import java.util.List;

/**
 * Both methods only append to these static lists; nothing is drawn, unlike the game's renderer.
 */
public class DebugRenderer {
    public static final List<FilledBox> BOXES = new ArrayList<>();
    public static final List<Label> TEXTS = new ArrayList<>();

    public interface SimpleRenderer {
        void render(PoseStack stack, RenderContext context, double x, double y, double z);
    }

    public record FilledBox(BoundingBox box, float red, float green, float blue, float alpha) {
    }

    public record Label(String text, double x, double y, double z, int color, float scale, boolean center, float offset, boolean seeThrough) {
    }

    public static void renderFilledBox(BoundingBox box, float red, float green, float blue, float alpha) {
        BOXES.add(new FilledBox(box, red, green, blue, alpha));
    }

    public static void renderText(String text, double x, double y, double z, int color, float scale, boolean center, float offset, boolean seeThrough) {
        TEXTS.add(new Label(text, x, y, z, color, scale, center, offset, seeThrough));
    }
}
