// Stand-in for the host game's primed TNT: an entity with the living entity that lit it.
package app.render;

import javax.annotation.Nullable;

public class TntEntity extends Entity {
    @Nullable
    private LivingEntity causingEntity;

    public TntEntity(EntityType<? extends TntEntity> type, Level level) { super(type, level); }

    public TntEntity(Level level, double x, double y, double z, @Nullable LivingEntity causingEntity) {
        this(EntityType.TNT, level);
        setPos(x, y, z);
        this.causingEntity = causingEntity;
    }

    @Nullable
    public LivingEntity getCausingEntity() { return causingEntity; }
}
