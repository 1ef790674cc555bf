// Stand-in for the host game's fixed position source: the destination of a vibration that does not move.
package app.render;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

public class StaticPositionSource {
    /** A position as a list of three numbers. */
    public static final Codec<Position> POSITION_CODEC = Codec.DOUBLE.listOf().xmap(l -> {
        if (l.size() != 3) throw new IllegalArgumentException("Position needs 3 coordinates, got " + l.size());
        return new Position(l.get(0), l.get(1), l.get(2));
    }, p -> List.of(p.getX(), p.getY(), p.getZ()));
    public static final Codec<StaticPositionSource> CODEC = RecordCodecBuilder.create(i -> i.group(POSITION_CODEC.fieldOf("pos").forGetter(StaticPositionSource::getPos)).apply(i, StaticPositionSource::new));

    private final Position pos;

    public StaticPositionSource(Position pos) { this.pos = pos; }

    public Position getPos() { return pos; }
}
