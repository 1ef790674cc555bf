// Stand-in for the host game's tag loader: reads tag files under a directory and resolves their entries by id.
package app.render;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TagLoader<T> {
    private static final Logger LOGGER = LogManager.getLogger();
    private final Function<ByteSource, Optional<T>> idToValue;
    private final String directory;

    public TagLoader(Function<ByteSource, Optional<T>> idToValue, String directory) {
        this.idToValue = idToValue;
        this.directory = directory;
    }

    /** Reads each {@code <directory>/<path>.json}, {"replace": bool, "values": [id, ...]}, into tag namespace:path; a bad file is logged and skipped. */
    public Map<ByteSource, Tag.Builder> load(ResourceManager resourceManager) {
        Map<ByteSource, Tag.Builder> builders = new LinkedHashMap<>();
        for (ByteSource file : resourceManager.listResources(directory, path -> path.endsWith(".json"))) {
            String path = file.path();
            ByteSource id = new ByteSource(file.namespace(), path.substring(directory.length() + 1, path.length() - ".json".length()));
            try (Resource resource = resourceManager.getResource(file); Reader reader = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                Tag.Builder builder = GsonHelper.getAsBoolean(json, "replace", false) ? Tag.Builder.tag() : builders.getOrDefault(id, Tag.Builder.tag());
                for (JsonElement value : json.getAsJsonArray("values")) builder.add(new ByteSource(GsonHelper.convertToString(value, "value")));
                builders.put(id, builder);
            } catch (IOException | RuntimeException e) {
                LOGGER.error("Couldn't read tag list {} from {}", id, file, e);
            }
        }
        return builders;
    }

    /** A tag with an entry that does not resolve is logged and left out. */
    public TagCollection<T> build(Map<ByteSource, Tag.Builder> builders) {
        Map<ByteSource, Tag<T>> tags = new LinkedHashMap<>();
        builders.forEach((id, builder) -> builder.build(idToValue).ifPresentOrElse(tag -> tags.put(id, tag), () -> LOGGER.error("Couldn't load tag {}: it names a missing value", id)));
        return new TagCollection<>(tags);
    }
}
