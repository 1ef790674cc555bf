// Stand-in for the host game's block-state property: a name and its possible values.
package app.render;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class Property<T> {
    private final String name;
    private final List<T> values;

    public Property(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    /**
     * Unlike the library, the range is not checked for a negative minimum or a maximum not above
     * it.
     */
    public static Property<Integer> integer(String name, int min, int max) {
        return new Property<>(name, IntStream.rangeClosed(min, max).boxed().collect(Collectors.toList()));
    }

    public static <E extends Enum<E>> Property<E> ofEnum(String name, Class<E> type) { return new Property<>(name, Arrays.asList(type.getEnumConstants())); }

    public String getName() { return name; }
    public List<T> getPossibleValues() { return values; }
    /**
     * The library's enum properties use each value's serialized name, not its lower-cased constant
     * name.
     */
    public String getName(T value) { return value instanceof Enum<?> e ? e.name().toLowerCase() : String.valueOf(value); }
    public Value value(T value) { return new Value(this, value); }

    @Override
    public String toString() { return name; }

    /** One property paired with one of its values, written into JSON as {@code name: "value"}. */
    public static class Value {
        private final Property<?> property;
        private final Object value;

        <T> Value(Property<T> property, T value) {
            if (!property.values.contains(value)) throw new IllegalArgumentException("Value " + value + " is not allowed for property " + property.name);
            this.property = property;
            this.value = value;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public void addTo(JsonObject json) { json.addProperty(property.name, ((Property) property).getName(value)); }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public String toString() { return property.name + "=" + ((Property) property).getName(value); }
    }
}
