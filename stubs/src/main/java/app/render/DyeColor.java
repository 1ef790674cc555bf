// Stand-in for the host game's dye colours with their text colours.
package app.render;

public enum DyeColor {
    WHITE(0xFFFFFF), ORANGE(0xFF681F), RED(0xFF0000), GREEN(0x00FF00), BLUE(0x0000FF), BLACK(0x000000);

    private final int textColor;

    DyeColor(int textColor) { this.textColor = textColor; }

    public int getTextColor() { return textColor; }
}
