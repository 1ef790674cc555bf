// Stand-in for the host game's projectile: an entity with the entity that shot it.
package app.render;

import javax.annotation.Nullable;

public class ProjectileEntity extends Entity {
    @Nullable
    private Entity owner;

    public ProjectileEntity(EntityType<? extends ProjectileEntity> type, Level level) { super(type, level); }

    @Nullable
    public Entity getOwner() { return owner; }

    public void setOwner(@Nullable Entity owner) { this.owner = owner; }
}
