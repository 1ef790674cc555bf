// Stand-in for the host game's map colour palette: a colour byte is a base colour id times four plus a shade.
package app.render;

public class MapColor {
    private static final int[] BASE = {0x000000, 0x7FB238, 0xF7E9A3, 0xC7C7C7, 0xFF0000, 0xA0A0FF, 0xA7A7A7, 0x007C00, 0xFFFFFF, 0xA4A8B8, 0x976D4D, 0x707070, 0x4040FF, 0x8F7748};
    private static final int[] SHADE = {180, 220, 255, 135};

    /** The colour for a map colour byte as ABGR (red in the low byte); id 0 is transparent. */
    public static int getRgb(int color) {
        int id = (color & 255) >> 2;
        if (id == 0 || id >= BASE.length) return 0;
        int base = BASE[id], shade = SHADE[color & 3];
        int r = (base >> 16 & 255) * shade / 255, g = (base >> 8 & 255) * shade / 255, b = (base & 255) * shade / 255;
        return 0xFF000000 | b << 16 | g << 8 | r;
    }
}
