// Stand-in for the host game's registry: ids to values and back, one class for every registry.
package app.render;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class Registry<T> implements Registries, Iterable<T> {
    private final Map<String, T> byId = new LinkedHashMap<>();
    private final Map<T, String> toId = new LinkedHashMap<>();

    /** Full id: "path" becomes "minecraft:path". */
    public static String normalize(String id) { return id.indexOf(':') < 0 ? "minecraft:" + id : id; }

    public <V extends T> V register(String id, V value) {
        String key = normalize(id);
        T old = byId.put(key, value);
        if (old != null) toId.remove(old);
        toId.put(value, key);
        return value;
    }

    public <V extends T> V register(ByteSource id, V value) { return register(id.toString(), value); }

    @Nullable
    public T get(String id) { return byId.get(normalize(id)); }

    @Nullable
    public T get(ByteSource id) { return get(id.toString()); }

    /** The full id string of a value, or null when it is not registered. */
    @Nullable
    public String getId(T value) { return toId.get(value); }

    @Nullable
    public ByteSource getKey(T value) {
        String id = toId.get(value);
        if (id == null) return null;
        int colon = id.indexOf(':');
        return new ByteSource(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public Iterator<T> iterator() { return byId.values().iterator(); }
}
