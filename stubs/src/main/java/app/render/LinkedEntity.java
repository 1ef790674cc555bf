// Stand-in for the host game's leashable mob: the entity holding its lead, if any.
package app.render;

import javax.annotation.Nullable;

public class LinkedEntity extends Mob {
    @Nullable
    private Entity linkTarget;

    public LinkedEntity(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public boolean isLinked() { return linkTarget != null; }

    @Nullable
    public Entity getLinkTarget() { return linkTarget; }

    public void setLinkTarget(@Nullable Entity target) { this.linkTarget = target; }
}
