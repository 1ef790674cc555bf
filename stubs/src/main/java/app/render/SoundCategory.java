// Stand-in for the host game's sound categories under their other name; the values are SoundSource's.
package app.render;

public final class SoundCategory {
    public static final SoundSource MASTER = SoundSource.MASTER;
    public static final SoundSource BLOCKS = SoundSource.BLOCKS;
    public static final SoundSource HOSTILE = SoundSource.HOSTILE;
    public static final SoundSource NEUTRAL = SoundSource.NEUTRAL;
    public static final SoundSource PLAYERS = SoundSource.PLAYERS;

    private SoundCategory() {}
}
