// Stand-in for the host game's chunk generator: the sea level structures compare against.
package app.render;

public class ChunkGenerator {
    private final int seaLevel;

    public ChunkGenerator(int seaLevel) {
        this.seaLevel = seaLevel;
    }

    public int getSeaLevel() {
        return seaLevel;
    }
}
