// Stand-in for the host game's feature placement context: the level, origin, random source and config.
package app.render;

import java.util.Random;

public class FeaturePlaceContext<C extends FeatureConfig> {
    private final WorldGenLevel level;
    private final BlockPos origin;
    private final Random random;
    private final C config;

    public FeaturePlaceContext(WorldGenLevel level, BlockPos origin, Random random, C config) {
        this.level = level;
        this.origin = origin;
        this.random = random;
        this.config = config;
    }

    public WorldGenLevel level() { return level; }

    public BlockPos origin() { return origin; }

    public Random random() { return random; }

    public C config() { return config; }
}
