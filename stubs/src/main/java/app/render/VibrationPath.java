// Stand-in for the host game's vibration path: from an origin to a destination in a number of ticks.
package app.render;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class VibrationPath {
    public static final Codec<VibrationPath> CODEC = RecordCodecBuilder.create(i -> i.group(
            StaticPositionSource.POSITION_CODEC.fieldOf("origin").forGetter(VibrationPath::getOrigin),
            StaticPositionSource.CODEC.fieldOf("destination").forGetter(VibrationPath::getDestination),
            Codec.INT.fieldOf("arrival_in_ticks").forGetter(VibrationPath::getArrivalTicks)).apply(i, VibrationPath::new));

    private final Position origin;
    private final StaticPositionSource destination;
    private final int arrivalTicks;

    public VibrationPath(Position origin, StaticPositionSource destination, int arrivalTicks) {
        this.origin = origin;
        this.destination = destination;
        this.arrivalTicks = arrivalTicks;
    }

    public Position getOrigin() { return origin; }

    public StaticPositionSource getDestination() { return destination; }

    public int getArrivalTicks() { return arrivalTicks; }

    public static VibrationPath read(PacketByteBuf buf) {
        Position origin = new Position(buf.readDouble(), buf.readDouble(), buf.readDouble());
        Position destination = new Position(buf.readDouble(), buf.readDouble(), buf.readDouble());
        return new VibrationPath(origin, new StaticPositionSource(destination), buf.readInt());
    }

    /**
     * Writes six raw doubles and a fixed-width int, whereas the game's packet writes a block
     * position, a typed position source and a variable-length tick count.
     */
    public static void write(PacketByteBuf buf, VibrationPath path) {
        Position d = path.destination.getPos();
        for (double v : new double[]{path.origin.getX(), path.origin.getY(), path.origin.getZ(), d.getX(), d.getY(), d.getZ()}) buf.writeDouble(v);
        buf.writeInt(path.arrivalTicks);
    }
}
