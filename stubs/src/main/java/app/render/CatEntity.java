// Stand-in for the host game's cat mob.
package app.render;

public class CatEntity extends Mob {
    public CatEntity(EntityType<? extends CatEntity> type, Level level) {
        super(type, level);
    }
}
