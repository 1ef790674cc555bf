// Stand-in for the host game's in-memory texture: a pixel array, an upload count and a closed flag.
package app.render;

public class DynamicTexture implements AutoCloseable {
    private final Pixels pixels;
    private int uploads;
    private boolean closed;

    public DynamicTexture(int width, int height, boolean clear) {
        this.pixels = new Pixels(width, height);
    }

    public Pixels getPixels() {
        if (closed) throw new IllegalStateException("Texture closed");
        return pixels;
    }

    /**
     * Only counts the call, after the closed check; no pixels reach the GPU as in the game's
     * upload.
     */
    public void upload() { getPixels(); uploads++; }

    public int getUploads() { return uploads; }

    public boolean isClosed() { return closed; }

    @Override
    public void close() { closed = true; }

    public static final class Pixels {
        public final int width, height;
        private final int[] rgba;

        Pixels(int width, int height) {
            this.width = width;
            this.height = height;
            this.rgba = new int[width * height];
        }

        public void setPixelRGBA(int x, int y, int color) { rgba[x + y * width] = color; }

        public int getPixelRGBA(int x, int y) { return rgba[x + y * width]; }
    }
}
