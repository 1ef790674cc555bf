/*
 * Supplies fallback behaviour: an empty IndexedNumberStack and a disabled flag.
 */
package app.render;

public interface Defaults {

    default IndexedNumberStack createEmpty() {
        return IndexedNumberStack.empty();
    }

    default boolean isEnabled() {
        return false;
    }

}
