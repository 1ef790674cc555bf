// Stand-in for the host game's colour helpers on packed 0xAARRGGBB ints.
package app.render;

public class ColorUtil {
    public static int red(int argb) { return argb >> 16 & 255; }
    public static int green(int argb) { return argb >> 8 & 255; }
    public static int blue(int argb) { return argb & 255; }

    public static int combine(int alpha, int blue, int green, int red) {
        return (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | blue & 255;
    }
}
