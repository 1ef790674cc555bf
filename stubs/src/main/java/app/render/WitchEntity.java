// Stand-in for the host game's witch mob.
package app.render;

public class WitchEntity extends Mob {
    public WitchEntity(EntityType<? extends WitchEntity> type, Level level) {
        super(type, level);
    }
}
