// Stand-in for the host game's synced data packet: all entries, or only the dirty ones, which it marks clean.
package app.render;

import java.util.List;

public class EntityDataPacket implements Packet<PacketListener> {
    public final int entityId;
    public final List<DataTracker.Entry<?>> entries;

    public EntityDataPacket(int entityId, DataTracker tracker, boolean all) {
        this.entityId = entityId;
        this.entries = all ? tracker.getAll() : tracker.packDirty();
    }
}
