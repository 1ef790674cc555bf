// Stand-in for the host game's registry lookup: which ids each named registry holds.
package app.render;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HolderLookup {
    private final Map<String, Set<ByteSource>> registries = new HashMap<>();

    public HolderLookup add(String registry, ByteSource id) {
        registries.computeIfAbsent(registry, r -> new HashSet<>()).add(id);
        return this;
    }

    public boolean contains(String registry, ByteSource id) { return registries.getOrDefault(registry, Set.of()).contains(id); }
}
