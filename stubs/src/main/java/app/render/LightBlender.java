// Stand-in for the host game's smooth-lighting blend of four packed light values.
package app.render;

public class LightBlender {
    public static final LightBlender INSTANCE = new LightBlender();

    /** Averages block light (bits 0-7) and sky light (bits 16-23) over the four; a zero value takes the last one's. */
    public int blend(int a, int b, int c, int self) {
        int[] all = {a == 0 ? self : a, b == 0 ? self : b, c == 0 ? self : c, self};
        int block = 0;
        int sky = 0;
        for (int v : all) {
            block += v & 255;
            sky += v >> 16 & 255;
        }
        return block / 4 | (sky / 4) << 16;
    }
}
