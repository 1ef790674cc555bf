// Stand-in for the host game's collision context: the entity a shape is asked for, if any.
package app.render;

import javax.annotation.Nullable;

public class CollisionContext {
    private static final CollisionContext EMPTY = new CollisionContext(null);
    @Nullable
    private final Entity entity;

    public CollisionContext(@Nullable Entity entity) { this.entity = entity; }

    public static CollisionContext empty() { return EMPTY; }
    public static CollisionContext of(Entity entity) { return new CollisionContext(entity); }

    @Nullable
    public Entity getEntity() { return entity; }
}
