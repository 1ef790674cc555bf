// Stand-in for the host game's weighted entry: anything with a weight, and a wrapper giving data a weight.
package app.render;

public interface WeightedEntry {
    Weight getWeight();

    static <T> Wrapper<T> wrap(T data, int weight) { return new Wrapper<>(data, Weight.of(weight)); }

    record Weight(int value) {
        public static Weight of(int value) {
            if (value < 0) throw new IllegalArgumentException("Weight should be >= 0");
            return new Weight(value);
        }

        public int asInt() { return value; }
    }

    class Wrapper<T> implements WeightedEntry {
        private final T data;
        private final Weight weight;

        public Wrapper(T data, Weight weight) {
            this.data = data;
            this.weight = weight;
        }

        public T getData() { return data; }
        @Override public Weight getWeight() { return weight; }
    }
}
