package app.render;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One emote of the wheel's manifest: title, description, the emote config as JSON, the wheel
 * slots it claims and its PNG image.
 */
public record ManifestEntry(String getTitle, String getDescription, String getConfigJson, Set<Integer> getIds, byte[] getImage) {

    /**
     * Reads {@code manifest.json} in the folder: an array of objects with {@code title},
     * {@code description}, {@code config} (the emote JSON), {@code ids} and {@code image}, the
     * name of a PNG file beside the manifest. A missing manifest gives no entries.
     */
    public static List<ManifestEntry> readManifest(Path folder) throws IOException {
        Path manifest = folder.resolve("manifest.json");
        List<ManifestEntry> entries = new ArrayList<>();
        if (!Files.exists(manifest)) {
            return entries;
        }
        for (JsonElement element : JsonParser.parseString(Files.readString(manifest)).getAsJsonArray()) {
            JsonObject o = element.getAsJsonObject();
            Set<Integer> ids = new LinkedHashSet<>();
            o.getAsJsonArray("ids").forEach(id -> ids.add(id.getAsInt()));
            entries.add(new ManifestEntry(o.get("title").getAsString(), o.get("description").getAsString(),
                    o.get("config").toString(), ids, Files.readAllBytes(folder.resolve(o.get("image").getAsString()))));
        }
        return entries;
    }
}
