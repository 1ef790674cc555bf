// Stand-in for the host game's block tags.
package app.render;

public class BlockTags {
    public static final Tag<Block> FEATURES_CANNOT_REPLACE = Tag.of(Blocks.BEDROCK);
    public static final Tag<Block> LAVA_POOL_STONE_CANNOT_REPLACE = Tag.of(Blocks.BEDROCK, Blocks.ICE);
}
