// Stand-in for the host game's packet that removes entities from a client.
package app.render;

public class RemoveEntitiesPacket implements Packet<PacketListener> {
    public final int[] entityIds;

    public RemoveEntitiesPacket(int[] entityIds) { this.entityIds = entityIds; }
}
