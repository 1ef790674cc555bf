// Stand-in for the host game's text label widget: draws its text aligned inside its box.
package app.render;

public class StringWidget extends AbstractWidget {
    private final Alignment horizontal;
    private final Alignment vertical;
    private final float scale;
    private final boolean shadow;

    public enum Alignment {
        START, CENTER, END;

        int place(int start, int size, int content) {
            return this == START ? start : this == CENTER ? start + (size - content) / 2 : start + size - content;
        }
    }

    public StringWidget(int x, int y, int width, int height, Alignment horizontal, Alignment vertical, Component text, float scale, boolean shadow) {
        super(x, y, width, height, text);
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.scale = scale;
        this.shadow = shadow;
    }

    @Override
    public void render(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        Font font = Client.getInstance().font;
        int textWidth = (int) (font.width(message) * scale);
        int textHeight = (int) (font.lineHeight * scale);
        font.drawShadow(pose, message, horizontal.place(x, width, textWidth), vertical.place(y, height, textHeight), 0xFFFFFF);
    }
}
