/*
 * Collects property values in insertion order and turns them into a JSON object, with each value
 * writing itself into the object. A list of builders becomes either a single object or an array.
 */
package app.render;

import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class PropertyJsonBuilder implements Supplier<JsonElement>
{
    /**
     * The linked map keeps insertion order, which becomes the key order of the JSON.
     */
    private final Map<Property<?>, Property.Value> entries = Maps.newLinkedHashMap();

    public <T> PropertyJsonBuilder put(Property<T> property, T value)
    {
        Property.Value previous = entries.put(property, property.value(value));
        // Setting the same property twice throws.
        if (previous != null)
        {
            throw new IllegalStateException("Replacing value of " + previous + " with " + value);
        } else
        {
            return this;
        }
    }

    @Override
    public JsonElement get()
    {
        JsonObject jsonobject = new JsonObject();
        entries.values().forEach(v -> v.addTo(jsonobject));
        return jsonobject;
    }

    public static PropertyJsonBuilder create()
    {
        return new PropertyJsonBuilder();
    }

    public static PropertyJsonBuilder merge(PropertyJsonBuilder first, PropertyJsonBuilder second)
    {
        // Unlike put, merge lets the second builder's values replace the first's for shared
        // properties without throwing.
        PropertyJsonBuilder merged = new PropertyJsonBuilder();
        merged.entries.putAll(first.entries);
        merged.entries.putAll(second.entries);
        return merged;
    }

    public static JsonElement toJson(List<PropertyJsonBuilder> list)
    {
        // One builder yields a bare object, while zero or several builders yield an array.
        if (list.size() == 1)
        {
            return list.get(0).get();
        } else
        {
            JsonArray jsonarray = new JsonArray();
            list.forEach(builder -> jsonarray.add(builder.get()));
            return jsonarray;
        }
    }
}
