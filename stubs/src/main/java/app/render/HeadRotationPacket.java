// Stand-in for the host game's head rotation packet: an entity id and a packed head yaw.
package app.render;

public class HeadRotationPacket implements Packet<PacketListener> {
    public final int entityId;
    public final byte headYaw;

    public HeadRotationPacket(Entity entity, byte headYaw) {
        this.entityId = entity.getId();
        this.headYaw = headYaw;
    }
}
