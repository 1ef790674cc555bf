package app.render;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The keys bound so far for each {@link Kind}, in the order they were bound; binding a key twice
 * keeps it once.
 */
public class Bindings {
    private final Map<Kind, Set<String>> bound = new LinkedHashMap<>();

    public void bind(Kind kind, String key) {
        bound.computeIfAbsent(kind, k -> new LinkedHashSet<>()).add(key);
    }

    public boolean isBound(Kind kind, String key) {
        return bound.getOrDefault(kind, Set.of()).contains(key);
    }

    public Set<String> getKeys(Kind kind) {
        return java.util.Collections.unmodifiableSet(bound.getOrDefault(kind, Set.of()));
    }
}
