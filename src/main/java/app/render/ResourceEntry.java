package app.render;

import java.util.Map;

/**
 * The baked models loaded from one source, by name. After release the entry holds none.
 */
public class ResourceEntry {
    private final ByteSource source;
    private final Map<String, BakedModel> models;
    private boolean released;

    public ResourceEntry(ByteSource source, Map<String, BakedModel> models) {
        this.source = source;
        this.models = new java.util.HashMap<>(models);
    }

    public ByteSource getSource() {
        return source;
    }

    /** Null when the name is unknown or the entry has been released. */
    public BakedModel getModel(String name) {
        return models.get(name);
    }

    public void release() {
        models.clear();
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
