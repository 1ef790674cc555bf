// Stand-in for the host game's render options: custom colours and zoom mode.
package app.render;

public class Config {
    public static boolean customColors;
    public static boolean zoomMode;

    public static boolean isCustomColors() { return customColors; }
    public static double limit(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
}
