// Stand-in for the host game's text component: literal or translated text with a style and appended siblings.
package app.render;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.brigadier.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class Component implements Text, Message {
    public static final Serializer SERIALIZER = new Serializer();

    protected final String text;
    protected final String key;
    protected final Object[] args;
    protected Style style = Style.EMPTY;
    protected final List<Component> siblings = new ArrayList<>();

    protected Component(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /** A translated component shows its key; no language is loaded. */
    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(key == null ? text : key);
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }

    public Style getStyle() { return style; }

    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, key, args);
        copy.style = style;
        siblings.forEach(s -> copy.siblings.add(s.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Component c && Objects.equals(text, c.text) && Objects.equals(key, c.key)
                && Arrays.equals(args, c.args) && style.equals(c.style) && siblings.equals(c.siblings);
    }

    @Override
    public int hashCode() { return Objects.hash(text, key, style, siblings); }

    @Override
    public String toString() { return getString(); }

    public record Style(ChatFormat color, HoverEvent hoverEvent, ClickEvent clickEvent) {
        public static final Style EMPTY = new Style(null, null, null);

        public Style withColor(ChatFormat color) { return new Style(color, hoverEvent, clickEvent); }

        public Style withHoverEvent(HoverEvent event) { return new Style(color, event, clickEvent); }

        public Style withClickEvent(ClickEvent event) { return new Style(color, hoverEvent, event); }
    }

    /** JSON form: text, or translate and with; then color and extra. */
    public static final class Serializer {
        public JsonElement toJson(Component c) {
            JsonObject o = new JsonObject();
            if (c.key == null) {
                o.addProperty("text", c.text);
            } else {
                o.addProperty("translate", c.key);
                JsonArray with = new JsonArray();
                for (Object a : c.args) with.add(a instanceof Component ac ? toJson(ac) : new JsonPrimitive(String.valueOf(a)));
                if (c.args.length > 0) o.add("with", with);
            }
            // Hover and click events are not written, though the game's serializer emits them as
            // hoverEvent and clickEvent.
            if (c.style.color() != null) o.addProperty("color", c.style.color().getName());
            JsonArray extra = new JsonArray();
            c.siblings.forEach(x -> extra.add(toJson(x)));
            if (!c.siblings.isEmpty()) o.add("extra", extra);
            return o;
        }

        public String toJsonString(Component c) { return toJson(c).toString(); }

        public MutableComponent fromJson(String json) { return fromJson(JsonParser.parseString(json)); }

        public MutableComponent fromJson(JsonElement json) {
            if (json == null || json.isJsonNull()) return null;
            if (json.isJsonPrimitive()) return new TextComponent(json.getAsString());
            if (!json.isJsonObject()) throw new JsonParseException("Don't know how to turn " + json + " into a Component");
            JsonObject o = json.getAsJsonObject();
            MutableComponent c;
            if (o.has("text")) {
                c = new TextComponent(o.get("text").getAsString());
            } else if (o.has("translate")) {
                List<Object> args = new ArrayList<>();
                if (o.has("with")) o.getAsJsonArray("with").forEach(e -> args.add(e.isJsonPrimitive() ? e.getAsString() : fromJson(e)));
                c = new TranslatableComponent(o.get("translate").getAsString(), args.toArray());
            } else {
                throw new JsonParseException("Don't know how to turn " + json + " into a Component");
            }
            // Only format names are read; a hex colour such as #FF0000 makes valueOf throw, while
            // the game's parser accepts it.
            if (o.has("color")) c.withStyle(ChatFormat.valueOf(o.get("color").getAsString().toUpperCase()));
            if (o.has("extra")) o.getAsJsonArray("extra").forEach(e -> c.append(fromJson(e)));
            return c;
        }
    }
}
