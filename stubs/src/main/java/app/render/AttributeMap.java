// Stand-in for the host game's attribute map: values by name, the tracked ones and those changed since last sent.
package app.render;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class AttributeMap {
    private final Map<String, Double> values = new LinkedHashMap<>();
    private final Set<String> dirty = new HashSet<>();

    public double getValue(String name) { return values.getOrDefault(name, 0.0); }

    public void setBaseValue(String name, double value) {
        values.put(name, value);
        dirty.add(name);
    }

    public Set<String> getTrackedAttributes() { return values.keySet(); }

    public Set<String> getDirtyAttributes() { return dirty; }
}
