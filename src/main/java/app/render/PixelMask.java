package app.render;

/**
 * Selects the pixels of a wheel image that lie outside the circle inscribed in it, so the image
 * fits a round slot.
 */
public final class PixelMask {

    private PixelMask() {
    }

    public static boolean isMasked(int x, int y, int width, int height) {
        double dx = (x + 0.5) / width - 0.5;
        double dy = (y + 0.5) / height - 0.5;
        return dx * dx + dy * dy > 0.25;
    }
}
