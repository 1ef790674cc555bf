package app.render;

/**
 * An emote wheel image under the texture name it is drawn by.
 */
public final class ResultHolder {

    private final ByteSource texture;
    private final byte[] image;

    private ResultHolder(ByteSource texture, byte[] image) {
        this.texture = texture;
        this.image = image;
    }

    public static ResultHolder create(ByteSource texture, byte[] image) {
        return new ResultHolder(texture, image);
    }

    public ByteSource getTexture() {
        return this.texture;
    }

    /** The PNG bytes of the image. */
    public byte[] getImage() {
        return this.image;
    }
}
