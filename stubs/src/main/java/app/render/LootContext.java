// Stand-in for the host game's loot context: the world, a random source and the named parameters of one loot roll.
package app.render;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

public class LootContext {
    /**
     * Unlike the game's builder, this one has no step that checks the required parameters and
     * builds a context.
     */
    public static class Builder {
        private final ServerWorld world;
        private Random random = new Random();
        private final Map<LootContextParameters.Param<?>, Object> params = new HashMap<>();

        public Builder(ServerWorld world) { this.world = world; }

        public Builder random(Random random) {
            this.random = random;
            return this;
        }

        public <T> Builder parameter(LootContextParameters.Param<T> param, T value) {
            params.put(param, value);
            return this;
        }

        public <T> Builder optionalParameter(LootContextParameters.Param<T> param, @Nullable T value) {
            if (value != null) params.put(param, value);
            return this;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public <T> T get(LootContextParameters.Param<T> param) { return (T) params.get(param); }

        public boolean has(LootContextParameters.Param<?> param) { return params.containsKey(param); }
    }
}
