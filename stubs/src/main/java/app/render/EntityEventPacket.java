// Stand-in for the host game's entity event packet: an entity id and a status byte.
package app.render;

public class EntityEventPacket implements Packet<TrackerListener> {
    public final int entityId;
    public final byte status;

    public EntityEventPacket(Entity entity, byte status) { this.entityId = entity.getId(); this.status = status; }

    @Override
    public void accept(TrackerListener listener) { listener.handleEntityEvent(this); }
}
