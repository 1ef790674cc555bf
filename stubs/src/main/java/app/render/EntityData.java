// Stand-in for the host game's synced entity data under its other name; DataTracker does the work.
package app.render;

public class EntityData extends DataTracker {
    public EntityData(Entity entity) { super(entity); }
}
