/*
 * Packet listener that also receives entity event and world event packets.
 */
package app.render;

public interface TrackerListener extends PacketListener {
	void handleEntityEvent(EntityEventPacket packet);

	void handleWorldEvent(WorldEventPacket packet);
}
