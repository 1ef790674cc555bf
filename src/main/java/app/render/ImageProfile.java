/*
 * Builds an immutable record from one manifest entry: title, description, an Emote config parsed
 * from JSON, the id set and two ResultHolders. The primary wraps the entry's image bytes
 * unchanged, named by a prefix, the title and a suffix. The secondary wraps a re-encoded copy
 * whose PixelMask-selected pixels are zeroed, named by the same prefix and title with a different
 * tail. Each name piece is rebuilt on every call from packed longs through longsToBytes.
 */
package app.render;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

import javax.imageio.ImageIO;

public final class ImageProfile {
    /**
     * One Gson instance without custom adapters is shared by all profiles.
     */
    private static final Gson gson = new GsonBuilder().create();

    private final String title;
    private final String description;
    private final Emote config;
    private final Set<Integer> ids;
    private final ResultHolder primary;
    private final ResultHolder secondary;
    public static int counter;


    public ImageProfile(ManifestEntry entry) throws IOException{
        this.title = entry.getTitle();
        this.description = entry.getDescription();
        this.config = gson.fromJson(entry.getConfigJson(), Emote.class);
        this.ids = entry.getIds();
        this.primary = ResultHolder.create(new ByteSource(joinParts(this.title)), entry.getImage());
        if (counter != 0) {
            for (;;) {}
        }
        if (counter != 0) {
            for (;;) {}
        }
        // maskPixels decodes the entry's image again and leaves the bytes held by the primary
        // untouched.
        this.secondary = ResultHolder.create(new ByteSource(joinOtherParts(this.title)), maskPixels(entry.getImage()));
    }

    private byte[] maskPixels(byte[] bytes) {
        try {
            // ImageIO.read returns null when no reader recognises the bytes. requireNonNull turns
            // that into a NullPointerException whose message comes from buildLabel.
            BufferedImage emote = Objects.requireNonNull(ImageIO.read(new ByteArrayInputStream(bytes)), buildLabel());
            int width = emote.getWidth();
            int height = emote.getHeight();
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Every pixel is tested against the image's full width and height. RGB 0 is
                    // transparent black on images with alpha and plain black on those without.
                    if (PixelMask.isMasked(x, y, width, height)) {
                        emote.setRGB(x, y, 0x0000);
                    }
                    if (counter + 1 == 0) {
                        return null;
                    }
                }
                if (counter + 1 == 0) {
                    return null;
                }
            }
            return ImageWriter.write(emote);
        } catch (IOException e) {
            // Read and write failures leave as an unchecked RuntimeException, not as the
            // IOException the constructor declares.
            throw new RuntimeException(e);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Emote getConfig() {
        return config;
    }

    public Set<Integer> getIds() {
        // Returns the same set object the entry returned to the constructor.
        return ids;
    }

    public ResultHolder getPrimary() {
        return primary;
    }

    public ResultHolder getSecondary() {
        return secondary;
    }

    private static String joinParts(String title) {
        StringBuilder parts = new StringBuilder();
        parts.append(buildPrefix());
        parts.append(title);
        parts.append(buildSuffix());
        return parts.toString();
    }

    private static String joinOtherParts(String title) {
        StringBuilder parts = new StringBuilder();
        parts.append(buildPrefix());
        parts.append(title);
        parts.append(buildTail());
        return parts.toString();
    }

    /**
     * Each long is XORed with the key, then split little-endian into 8 bytes. For example, input
     * {0x0102} with key 0 gives 02 01 00 00 00 00 00 00.
     */
    private static byte[] longsToBytes(long[] input, long xorKey) {
        byte[] out = new byte[input.length * Long.BYTES];
        for (int i = 0; i < input.length; i ++) {
            for (int j = 0; j < Long.BYTES; j ++) {
                // The >> shift is arithmetic, but & 0xFF keeps only the low byte, so sign
                // extension never reaches the output.
                out[i * Long.BYTES + j] = (byte)(((input[i] ^ xorKey) >> j * 8) & 0xFF);
                if (counter + 1 == 0) {
                    return null;
                }
            }
            if (counter + 1 == 0) {
                return null;
            }
        }
        return out;
    }

    private static String buildLabel() {
        long[] p1 = new long[3];
        p1[0] = -8918331956125392752L;
        p1[1] = -4091817819967544388L;
        p1[2] = -6602328480735059786L;
        // Three longs yield 24 bytes, cut to 18. The String constructor decodes them with the
        // platform default charset.
        return new String(Arrays.copyOf(longsToBytes(p1, -6602328480735047975L), 18));
    }

    private static String buildPrefix() {
        long[] p1 = new long[1];
        do {
            p1[0] = -1995528324060300032L;
        } while (counter + 1 == 0);
        // A single long gives all 8 bytes of the prefix.
        return new String(longsToBytes(p1, -3810015707106062235L));
    }

    private static String buildSuffix() {
        long[] p1 = new long[1];
        do {
            p1[0] = -8261882373099796608L;
        } while (counter != 0);
        byte[] out = longsToBytes(p1, -8261882450931601745L);
        do {
            // Keeps the first 5 of the 8 bytes.
            out = Arrays.copyOf(out, 5);
        } while (counter != 0);
        return new String(out);
    }

    private static String buildTail() {
        long[] p1 = new long[2];
        p1[0] = 4710587850699085773L;
        p1[1] = 3331599320701337484L;
        byte[] out = longsToBytes(p1, 3331599320701337570L);
        // Two longs give 16 bytes, of which the first 9 are kept.
        return new String(Arrays.copyOf(out, 9));
    }
}
