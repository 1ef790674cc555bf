// Stand-in for the host game's state definition: the properties of a block and its first state.
package app.render;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public class StateDefinition<O, S> {
    private final List<Property<?>> properties;
    private final S any;

    private StateDefinition(List<Property<?>> properties, Function<StateDefinition<O, S>, S> factory) {
        this.properties = Collections.unmodifiableList(properties);
        // Only the single state that the factory returns exists here, while the host game builds
        // one state for every combination of property values.
        this.any = factory.apply(this);
    }

    public List<Property<?>> getProperties() { return properties; }
    public S any() { return any; }

    public static class Builder<O, S> {
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder<O, S> add(Property<?>... added) {
            for (Property<?> p : added) {
                if (properties.contains(p)) throw new IllegalArgumentException("Duplicate property " + p.getName());
                properties.add(p);
            }
            return this;
        }

        public StateDefinition<O, S> create(Function<StateDefinition<O, S>, S> factory) { return new StateDefinition<>(properties, factory); }
    }
}
