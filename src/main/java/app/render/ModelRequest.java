package app.render;

/**
 * Names one model inside the resource entry loaded from a source.
 */
public final class ModelRequest {
    private final ByteSource source;
    private final String name;

    public ModelRequest(ByteSource source, String name) {
        this.source = source;
        this.name = name;
    }

    public ByteSource getSource() {
        return source;
    }

    public String getName() {
        return name;
    }
}
