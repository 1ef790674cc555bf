// Stand-in for the host game's Gson setup: a builder that knows the game's JSON types.
package app.render;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSyntaxException;

public final class GsonSupport {
    private GsonSupport() {}

    public static GsonBuilder builder() {
        return new GsonBuilder().disableHtmlEscaping().registerTypeAdapter(Criterion.class, (JsonDeserializer<Criterion>) (json, type, context) -> {
            if (!json.isJsonObject()) throw new JsonSyntaxException("Expected criterion to be an object, was " + json);
            return Criterion.fromJson(json.getAsJsonObject());
        });
    }
}
