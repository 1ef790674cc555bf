package app.render;

/**
 * A stack of numbers addressed by index; {@link Defaults} starts from the shared empty one.
 */
public final class IndexedNumberStack {

    private static final IndexedNumberStack EMPTY = new IndexedNumberStack();

    private IndexedNumberStack() {
    }

    public static IndexedNumberStack empty() {
        return EMPTY;
    }
}
