// Stand-in for the host game's leash packet: the linked entity and its holder.
package app.render;

import javax.annotation.Nullable;

public class EntityLinkPacket implements Packet<PacketListener> {
    public final int entityId;
    public final int targetId;

    public EntityLinkPacket(Entity entity, @Nullable Entity target) {
        this.entityId = entity.getId();
        this.targetId = target == null ? -1 : target.getId();
    }
}
