// Stand-in for the host game's entity spawn packet: the entity's id and where it appears.
package app.render;

public class AddEntityPacket implements Packet<PacketListener> {
    public final int entityId;
    public final double x, y, z;

    public AddEntityPacket(Entity entity) {
        this.entityId = entity.getId();
        this.x = entity.getX();
        this.y = entity.getY();
        this.z = entity.getZ();
    }
}
