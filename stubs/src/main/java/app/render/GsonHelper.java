// Stand-in for the host game's JSON helpers: typed member reads that throw JsonSyntaxException with the member name.
package app.render;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {
    private GsonHelper() {}

    private static JsonElement member(JsonObject object, String name) {
        if (!object.has(name)) throw new JsonSyntaxException("Missing " + name);
        return object.get(name);
    }

    public static String convertToString(JsonElement element, String name) {
        if (element instanceof JsonPrimitive p && !p.isJsonNull()) return p.getAsString();
        throw new JsonSyntaxException("Expected " + name + " to be a string, was " + element);
    }

    public static String getAsString(JsonObject object, String name) { return convertToString(member(object, name), name); }

    public static JsonObject getAsJsonObject(JsonObject object, String name) {
        JsonElement element = member(object, name);
        if (!element.isJsonObject()) throw new JsonSyntaxException("Expected " + name + " to be a JsonObject, was " + element);
        return element.getAsJsonObject();
    }

    public static boolean getAsBoolean(JsonObject object, String name, boolean fallback) {
        if (!object.has(name)) return fallback;
        // Only a JSON boolean passes here; the game's helper takes any primitive, so a string
        // member reads as a boolean instead of throwing.
        if (object.get(name) instanceof JsonPrimitive p && p.isBoolean()) return p.getAsBoolean();
        throw new JsonSyntaxException("Expected " + name + " to be a Boolean, was " + object.get(name));
    }

    public static ItemKey getAsItem(JsonObject object, String name) {
        String id = getAsString(object, name);
        Item item = Registry.ITEM.get(new ByteSource(id));
        if (item == null) throw new JsonSyntaxException("Expected " + name + " to be an item, was unknown string '" + id + "'");
        return item;
    }
}
