// Stand-in for the host game's per-level lookup of entries by location.
package app.render;

import java.util.HashMap;
import java.util.Map;

public class BlockEntityLookup {
    private final Map<Object, Object> entries = new HashMap<>();

    public boolean contains(Object location) {
        return entries.containsKey(location);
    }

    public Object getBlockEntity(Object location) {
        return entries.get(location);
    }

    public void put(Object location, Object entry) {
        entries.put(location, entry);
    }
}
