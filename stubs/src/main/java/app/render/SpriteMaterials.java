// Stand-in for the host game's atlas material: a texture in an atlas, giving its sprite and a buffer to draw with.
package app.render;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class SpriteMaterials {
    public static final ByteSource BLOCK_ATLAS = new ByteSource("textures/atlas/blocks.png");
    private static final Map<ByteSource, List<ByteSource>> STITCHED = new HashMap<>();
    private static final Map<ByteSource, BakedModel> SPRITES = new HashMap<>();
    public static final SpriteMaterials WATER_FLOW = new SpriteMaterials(BLOCK_ATLAS, new ByteSource("block/water_flow"));
    public static final SpriteMaterials LAVA_FLOW = new SpriteMaterials(BLOCK_ATLAS, new ByteSource("block/lava_flow"));
    public static final SpriteMaterials OVERLAY = new SpriteMaterials(BLOCK_ATLAS, new ByteSource("block/water_overlay"));

    private final ByteSource atlas;
    private final ByteSource texture;

    public SpriteMaterials(ByteSource atlas, ByteSource texture) {
        this.atlas = atlas;
        this.texture = texture;
    }

    /** The sprite stitched into the atlas on first use: 16 by 16 pixels, in the next cell of a 16 by 16 grid. */
    public BakedModel getSprite() { return sprite(atlas, texture); }

    public static BakedModel sprite(ByteSource atlas, ByteSource texture) {
        return SPRITES.computeIfAbsent(texture, t -> {
            List<ByteSource> cells = STITCHED.computeIfAbsent(atlas, a -> new ArrayList<>());
            int cell = cells.size();
            cells.add(t);
            float u = (cell % 16) / 16.0F;
            float v = (cell / 16 % 16) / 16.0F;
            return new BakedModel.Simple(new Sprite(t, 16, 16, u, u + 0.0625F, v, v + 0.0625F), List.of());
        });
    }

    public VertexConsumer buffer(MultiBufferSource buffers, Function<ByteSource, TextureUploader> renderType) {
        return buffers.getBuffer(renderType.apply(atlas));
    }
}
