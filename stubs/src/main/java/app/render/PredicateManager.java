// Stand-in for the host game's predicate manager: loaded predicate conditions by id.
package app.render;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class PredicateManager {
    private final Map<ByteSource, JsonObject> predicates = new HashMap<>();

    public void add(ByteSource id, JsonObject condition) { predicates.put(id, condition); }

    /** Null for an unknown id. */
    public JsonObject get(ByteSource id) { return predicates.get(id); }
}
