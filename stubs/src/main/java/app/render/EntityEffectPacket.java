// Stand-in for the host game's packet announcing one status effect on an entity.
package app.render;

public class EntityEffectPacket implements Packet<PacketListener> {
    public final int entityId;
    public final StatusEffectInstance effect;

    public EntityEffectPacket(int entityId, StatusEffectInstance effect) {
        this.entityId = entityId;
        this.effect = effect;
    }
}
