/*
 * Declares reset, a done check, an origin position and a text description.
 */
package app.render;

public interface Placeable {
    void reset();

    boolean isDone();

    BlockPos origin();

    String describe();
}
