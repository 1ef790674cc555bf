// Stand-in for the host game's entity velocity packet.
package app.render;

public class VelocityPacket implements Packet<PacketListener> {
    public final int entityId;
    public final Vec3 velocity;

    public VelocityPacket(int entityId, Vec3 velocity) {
        this.entityId = entityId;
        this.velocity = velocity;
    }

    public VelocityPacket(Entity entity) { this(entity.getId(), entity.getVelocity()); }
}
