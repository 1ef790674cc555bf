// Stand-in for the host game's entity attributes packet; it copies the attributes it is given.
package app.render;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AttributesPacket implements Packet<PacketListener> {
    public final int entityId;
    public final List<Object> attributes;

    public AttributesPacket(int entityId, Collection<?> attributes) {
        this.entityId = entityId;
        this.attributes = new ArrayList<>(attributes);
    }
}
