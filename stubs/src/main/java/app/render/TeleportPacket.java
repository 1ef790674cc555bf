// Stand-in for the host game's absolute position packet.
package app.render;

public class TeleportPacket implements Packet<PacketListener> {
    public final int entityId;
    public final double x, y, z;
    public final float yaw, pitch;
    public final boolean onGround;

    public TeleportPacket(Entity entity) {
        this.entityId = entity.getId();
        this.x = entity.getX();
        this.y = entity.getY();
        this.z = entity.getZ();
        // The angles are kept as floats here, while the host game packs each one into a byte.
        this.yaw = entity.getYaw();
        this.pitch = entity.getPitch();
        this.onGround = entity.isOnGround();
    }
}
