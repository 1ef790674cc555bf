// Stand-in for the host game's tag: a named set of values (blocks, fluids, functions).
package app.render;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

public class Tag<T> {
    private final Set<T> values;

    public Tag(Set<T> values) { this.values = values; }

    @SafeVarargs
    public static <T> Tag<T> of(T... values) { return new Tag<>(new LinkedHashSet<>(Arrays.asList(values))); }

    public boolean contains(T value) { return values.contains(value); }
    public List<T> getValues() { return List.copyOf(values); }

    /** Adds a value; tags are open so a level's content can join them. */
    public Tag<T> add(T value) {
        values.add(value);
        return this;
    }

    /** The ids of a tag's entries as read from a tag file, resolved into values later. */
    public static class Builder {
        private final List<ByteSource> entries = new ArrayList<>();

        public static Builder tag() { return new Builder(); }

        public Builder add(ByteSource id) {
            entries.add(id);
            return this;
        }

        public List<ByteSource> getEntries() { return entries; }

        /** The tag of the resolved entries, or empty when any entry is unknown. */
        public <T> Optional<Tag<T>> build(Function<ByteSource, Optional<T>> lookup) {
            Set<T> resolved = new LinkedHashSet<>();
            for (ByteSource id : entries) {
                Optional<T> value = lookup.apply(id);
                if (value.isEmpty()) return Optional.empty();
                resolved.add(value.get());
            }
            return Optional.of(new Tag<>(resolved));
        }
    }
}
