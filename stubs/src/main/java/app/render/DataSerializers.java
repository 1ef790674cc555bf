// Stand-in for the host game's synced entity data serializers.
package app.render;

public class DataSerializers {
    public static final Serializer<Integer> INT = new Serializer<>("int");
    public static final Serializer<Float> FLOAT = new Serializer<>("float");
    public static final Serializer<Boolean> BOOLEAN = new Serializer<>("boolean");
    public static final Serializer<ParticleOptions> PARTICLE = new Serializer<>("particle");

    /**
     * Holds only a name; the game's serializers also encode and decode values.
     */
    public static final class Serializer<T> {
        private final String name;

        public Serializer(String name) { this.name = name; }

        @Override
        public String toString() { return name; }
    }
}
