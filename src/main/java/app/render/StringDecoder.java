package app.render;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The emote wheel's manifest in the game directory's emotes folder (see
 * {@link ManifestEntry#readManifest}); an emote chosen on the wheel is removed from it by title.
 */
public final class StringDecoder {
    public static final StringDecoder INSTANCE = new StringDecoder();

    /** Rewrites the manifest without the entries titled {@code name}; a missing manifest throws NoSuchFileException. */
    public void removeByName(String name) throws IOException {
        Path manifest = Client.getInstance().gameDirectory.resolve("emotes").resolve("manifest.json");
        JsonArray kept = new JsonArray();
        for (JsonElement entry : JsonParser.parseString(Files.readString(manifest)).getAsJsonArray()) {
            if (!entry.getAsJsonObject().get("title").getAsString().equals(name)) kept.add(entry);
        }
        Files.writeString(manifest, kept.toString());
    }
}
