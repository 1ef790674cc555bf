// Stand-in for the host game's tag collection: tags by id.
package app.render;

import java.util.LinkedHashSet;
import java.util.Map;

public class TagCollection<T> {
    private final Map<ByteSource, Tag<T>> tags;

    public TagCollection(Map<ByteSource, Tag<T>> tags) { this.tags = Map.copyOf(tags); }

    public static <T> TagCollection<T> empty() { return new TagCollection<>(Map.of()); }

    /** The tag with this id, or an empty tag when there is none. */
    public Tag<T> get(ByteSource id) { return tags.getOrDefault(id, new Tag<>(new LinkedHashSet<>())); }

    public Map<ByteSource, Tag<T>> getAllTags() { return tags; }
}
