// Stand-in for DataFixerUpper's JsonOps: DynamicOps over Gson's JsonElement.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    @Override public JsonElement createNumeric(Number value) { return new JsonPrimitive(value); }

    @Override public JsonElement createString(String value) { return new JsonPrimitive(value); }

    @Override
    public JsonElement createList(List<JsonElement> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    @Override public JsonElement emptyMap() { return new JsonObject(); }

    /**
     * Booleans give empty here; DFU's JsonOps reads them as 1 and 0.
     */
    @Override
    public Optional<Number> getNumberValue(JsonElement input) { return input instanceof JsonPrimitive p && p.isNumber() ? Optional.of(p.getAsNumber()) : Optional.empty(); }

    /**
     * Numbers give empty here; DFU's JsonOps returns them as strings.
     */
    @Override
    public Optional<String> getStringValue(JsonElement input) { return input instanceof JsonPrimitive p && p.isString() ? Optional.of(p.getAsString()) : Optional.empty(); }

    @Override
    public Optional<List<JsonElement>> getList(JsonElement input) { return input instanceof JsonArray a ? Optional.of(new ArrayList<>(a.asList())) : Optional.empty(); }

    @Override
    public Optional<JsonElement> get(JsonElement input, String key) { return input instanceof JsonObject o && o.has(key) ? Optional.of(o.get(key)) : Optional.empty(); }

    @Override
    public JsonElement set(JsonElement map, String key, JsonElement value) {
        JsonObject copy = map instanceof JsonObject o ? o.deepCopy() : new JsonObject();
        copy.add(key, value);
        return copy;
    }
}
