// Stand-in for the host game's world-generation feature: places itself through a context.
package app.render;

import com.mojang.serialization.Codec;

public class Feature<C extends FeatureConfig> {
    private final Codec<C> codec;

    public Feature(Codec<C> codec) {
        this.codec = codec;
    }

    public Codec<C> getCodec() {
        return codec;
    }

    /** Entry point the game calls; features written against {@link FeatureContext} override generate. */
    public boolean place(FeaturePlaceContext<C> context) {
        return generate(context instanceof FeatureContext<C> c ? c
                : new FeatureContext<>(context.level(), context.origin(), context.random(), context.config()));
    }

    public boolean generate(FeatureContext<C> context) {
        return false;
    }

    protected void notifyNeighbours(WorldGenLevel level, BlockPos pos) {
        level.updateNeighborsAt(pos, level.getBlockState(pos).getBlock());
    }
}
