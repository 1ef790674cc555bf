// Stand-in for the host game's text renderer: every character is 6 px wide, lines 9 px high; draws go to GuiComponent.DRAWN.
package app.render;

import org.joml.Matrix4fc;

import java.util.ArrayList;
import java.util.List;

public class Font {
    public static final int CHAR_WIDTH = 6;
    public final int lineHeight = 9;

    /**
     * Every character counts 6 px here, whatever its glyph, while the game's font sums each
     * glyph's own advance, so "il" is 12 px here but narrower in the game.
     */
    public int width(String text) { return text.length() * CHAR_WIDTH; }

    public int width(Component text) { return width(text.getString()); }

    public int width(FormattedCharSequence text) { return width(text.getString()); }

    public float getWidth(Component text) { return width(text); }

    private int put(Matrix4fc pose, String text, float x, float y, int color) {
        GuiComponent.record(pose, "text", text, x, y, x + width(text), y + lineHeight, color);
        return (int) x + width(text);
    }

    private int put(PoseStack pose, String text, float x, float y, int color) {
        return put(pose == null ? new Matrix4f() : pose.last().pose(), text, x, y, color);
    }

    /**
     * No shadow is drawn here and the text is recorded once, where the game's drawShadow also
     * draws a darker copy offset by one pixel.
     */
    public int drawShadow(PoseStack pose, Component text, float x, float y, int color) { return put(pose, text.getString(), x, y, color); }

    public int drawComponent(PoseStack pose, Component text, int x, int y, int color) { return put(pose, text.getString(), x, y, color); }

    public int drawString(PoseStack pose, String text, int x, int y, int color) { return put(pose, text, x, y, color); }

    public int draw(PoseStack pose, Ingredient text, float x, float y, int color) { return put(pose, text.getName().getString(), x, y, color); }

    /**
     * The shadow, buffers, see-through, background and light arguments are ignored here, unlike in
     * the game's font.
     */
    public int draw(Component text, float x, float y, int color, boolean shadow, Matrix4f matrix, MultiBufferSource buffers, boolean seeThrough, int background, int light) {
        return put(matrix, text.getString(), x, y, color);
    }

    public int drawInBatch(FormattedCharSequence text, float x, float y, int color, boolean shadow, Matrix4f matrix, MultiBufferSource buffers, boolean seeThrough, int background, int light) {
        return put(matrix, text.getString(), x, y, color);
    }

    public void drawOutlined(FormattedCharSequence text, float x, float y, int color, int outlineColor, Matrix4f matrix, MultiBufferSource buffers, int light) {
        put(matrix, text.getString(), x, y, color);
    }

    /** Word-wraps the text to lines no wider than maxWidth (a word longer than a line is cut). */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
        List<FormattedCharSequence> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            while (word.length() > perLine) {
                if (line.length() > 0) { lines.add(FormattedCharSequence.forward(line.toString())); line.setLength(0); }
                lines.add(FormattedCharSequence.forward(word.substring(0, perLine)));
                word = word.substring(perLine);
            }
            if (line.length() > 0 && line.length() + 1 + word.length() > perLine) { lines.add(FormattedCharSequence.forward(line.toString())); line.setLength(0); }
            if (line.length() > 0) line.append(' ');
            line.append(word);
        }
        if (line.length() > 0) lines.add(FormattedCharSequence.forward(line.toString()));
        return lines;
    }
}
