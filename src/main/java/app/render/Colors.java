package app.render;

/**
 * Packed 0xAARRGGBB colours shared by the drawing helpers.
 */
public final class Colors {
    /** Opaque black, the colour of the two-pixel rectangle outline. */
    public static final int OUTLINE = 0xFF000000;

    private Colors() {
    }
}
