// Stand-in for the host game's relative move packets: position deltas in fixed point and packed angles.
package app.render;

/**
 * Holds one entity's move as short deltas, packed yaw and pitch, and flags for which parts are
 * set; encode gives 4096ths, so 1.5 becomes 6144.
 */
public class EntityMovePacket implements Packet<PacketListener> {
    private static final double SCALE = 4096.0;
    public final int entityId;
    public final short dx, dy, dz;
    public final byte yaw, pitch;
    public final boolean onGround, hasPos, hasRot;

    protected EntityMovePacket(int id, short dx, short dy, short dz, byte yaw, byte pitch, boolean onGround, boolean hasPos, boolean hasRot) {
        this.entityId = id;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
        this.hasPos = hasPos;
        this.hasRot = hasRot;
    }

    public static long encode(double value) { return Math.round(value * SCALE); }

    public static Vec3 decode(long x, long y, long z) { return new Vec3(x / SCALE, y / SCALE, z / SCALE); }

    public static class Move extends EntityMovePacket {
        public Move(int id, short dx, short dy, short dz, boolean onGround) { super(id, dx, dy, dz, (byte) 0, (byte) 0, onGround, true, false); }
    }

    public static class Rotate extends EntityMovePacket {
        public Rotate(int id, byte yaw, byte pitch, boolean onGround) { super(id, (short) 0, (short) 0, (short) 0, yaw, pitch, onGround, false, true); }
    }

    public static class MoveAndRotate extends EntityMovePacket {
        public MoveAndRotate(int id, short dx, short dy, short dz, byte yaw, byte pitch, boolean onGround) { super(id, dx, dy, dz, yaw, pitch, onGround, true, true); }
    }
}
