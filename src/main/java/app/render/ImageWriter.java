/*
 * Encodes a BufferedImage as PNG with ImageIO into an in-memory stream and returns the bytes;
 * write errors surface as IOException.
 */
package app.render;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

/**
 * Encodes an image as PNG bytes.
 */
public final class ImageWriter {

    private ImageWriter() {
    }

    public static byte[] write(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
