// Stand-in for the host game's block model table: the baked model of each block state, with a still sprite for fluids.
package app.render;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlockModelShaper {
    private final Map<BlockState, BakedModel> models = new HashMap<>();

    public BlockModelShaper() {
        register(Blocks.WATER.defaultState(), SpriteMaterials.sprite(SpriteMaterials.BLOCK_ATLAS, new ByteSource("block/water_still")));
        register(Blocks.LAVA.defaultState(), SpriteMaterials.sprite(SpriteMaterials.BLOCK_ATLAS, new ByteSource("block/lava_still")));
    }

    public void register(BlockState state, BakedModel model) { models.put(state, model); }

    /** The registered model, or one without quads drawn with the missing sprite. */
    public BakedModel getModel(BlockState state) {
        BakedModel model = models.get(state);
        return model != null ? model : SpriteMaterials.sprite(SpriteMaterials.BLOCK_ATLAS, new ByteSource("missingno"));
    }
}
