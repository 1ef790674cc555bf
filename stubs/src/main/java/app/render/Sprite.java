// Stand-in for the host game's texture atlas sprite: its name, pixel size and UV rectangle in the atlas.
package app.render;

public class Sprite {
    private final ByteSource name;
    private final int width;
    private final int height;
    private final float u0;
    private final float u1;
    private final float v0;
    private final float v1;

    public Sprite(ByteSource name, int width, int height, float u0, float u1, float v0, float v1) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.u0 = u0;
        this.u1 = u1;
        this.v0 = v0;
        this.v1 = v1;
    }

    public ByteSource getName() { return name; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public float getU0() { return u0; }
    public float getU1() { return u1; }
    public float getV0() { return v0; }
    public float getV1() { return v1; }

    /** Maps a sprite-local coordinate of 0 to 16 into the atlas. */
    public float getU(double u) { return u0 + (u1 - u0) * (float) u / 16.0F; }
    public float getV(double v) { return v0 + (v1 - v0) * (float) v / 16.0F; }
}
