// Stand-in for the host game's world event packet: an event id at a block position with a data value.
package app.render;

public class WorldEventPacket implements Packet<TrackerListener> {
    public final int eventId;
    public final BlockPos pos;
    public final int data;
    public final boolean global;

    public WorldEventPacket(int eventId, BlockPos pos, int data, boolean global) {
        this.eventId = eventId;
        this.pos = pos;
        this.data = data;
        this.global = global;
    }

    @Override
    public void accept(TrackerListener listener) { listener.handleWorldEvent(this); }
}
