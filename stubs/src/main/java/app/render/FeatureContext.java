// Stand-in for the host game's feature context under its getter names.
package app.render;

import java.util.Random;

public class FeatureContext<C extends FeatureConfig> extends FeaturePlaceContext<C> {
    public FeatureContext(WorldGenLevel level, BlockPos origin, Random random, C config) {
        super(level, origin, random, config);
    }

    public WorldGenLevel getWorld() { return level(); }

    public BlockPos getOrigin() { return origin(); }

    public Random getRandom() { return random(); }

    public C getConfig() { return config(); }
}
