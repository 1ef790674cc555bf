// Stand-in for the host game's collision context a shape is asked with.
package app.render;

public class CollisionContext {
    private static final CollisionContext EMPTY = new CollisionContext();

    public static CollisionContext empty() { return EMPTY; }
}
