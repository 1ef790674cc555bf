// Stand-in for the host game's living-entity spawn packet, which carries the velocity itself.
package app.render;

public class MobSpawnPacket extends AddEntityPacket {
    public final Vec3 velocity;

    public MobSpawnPacket(Entity entity) {
        super(entity);
        this.velocity = entity.getVelocity();
    }
}
