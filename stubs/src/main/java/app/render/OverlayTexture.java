// Stand-in for the host game's overlay texture coordinates (hurt flash, white flash).
package app.render;

public class OverlayTexture {
    public static final int NO_OVERLAY = pack(0, 10);

    public static int pack(int u, int v) { return u | v << 16; }
}
