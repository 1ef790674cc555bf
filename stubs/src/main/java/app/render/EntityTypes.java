// Stand-in for the host game's entity types under their other name; the constants are EntityType's.
package app.render;

public final class EntityTypes<T extends Entity> extends EntityType<T> {
    private EntityTypes() { super(null, null); }
}
