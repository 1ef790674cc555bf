// Stand-in for the host game's entity equipment packet.
package app.render;

import com.mojang.datafixers.util.Pair;

import java.util.List;

/**
 * Carries an entity id with its slot and item pairs.
 */
public class EquipmentPacket implements Packet<PacketListener> {
    public final int entityId;
    public final List<Pair<EquipmentSlot, ItemStack>> slots;

    public EquipmentPacket(int entityId, List<Pair<EquipmentSlot, ItemStack>> slots) {
        this.entityId = entityId;
        this.slots = slots;
    }
}
