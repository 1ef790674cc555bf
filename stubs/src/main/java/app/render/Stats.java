// Stand-in for the host game's statistics: stat types and the stats they make for a value.
package app.render;

public class Stats {
    public static final Type<Item> ITEM_USED = new Type<>("used");

    public record Type<T>(String name) {
        public Stat<T> get(T value) { return new Stat<>(this, value); }
    }

    public record Stat<T>(Type<T> type, T value) {}
}
