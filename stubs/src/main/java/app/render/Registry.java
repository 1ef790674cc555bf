// Stand-in for the host game's registry: ids to values and back, one class for every registry.
package app.render;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

public class Registry<T> implements Registries, Iterable<T> {
    private final Map<String, T> byId = new LinkedHashMap<>();
    private final Map<T, String> toId = new LinkedHashMap<>();

    /** Full id: "path" becomes "minecraft:path". */
    public static String normalize(String id) { return id.indexOf(':') < 0 ? "minecraft:" + id : id; }

    public <V extends T> V register(String id, V value) {
        String key = normalize(id);
        if (byId.containsKey(key)) throw new IllegalStateException("Duplicate registration " + key);
        byId.put(key, value);
        toId.put(value, key);
        return value;
    }

    public <V extends T> V register(ByteSource id, V value) { return register(id.toString(), value); }

    @Nullable
    public T get(String id) { return byId.get(normalize(id)); }

    @Nullable
    public T get(ByteSource id) { return get(id.toString()); }

    public Optional<T> getOptional(ByteSource id) { return Optional.ofNullable(get(id)); }
    public boolean containsKey(String id) { return byId.containsKey(normalize(id)); }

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

    public Set<String> keySet() { return byId.keySet(); }

    @Override
    public Iterator<T> iterator() { return byId.values().iterator(); }
}
