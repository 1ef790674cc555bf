// Stand-in for the host game's block constants, each registered in Registry.BLOCK.
package app.render;

public class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of(Material.AIR).noDrops()));
    public static final Block CAVE_AIR = register("cave_air", new Block(BlockBehaviour.Properties.of(Material.AIR).noDrops()));
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of(Material.STONE).strength(1.5F, 6.0F)));
    public static final Block BEDROCK = register("bedrock", new Block(BlockBehaviour.Properties.of(Material.STONE).strength(-1.0F, 3600000.0F)));
    public static final Block OBSIDIAN = register("obsidian", new Block(BlockBehaviour.Properties.of(Material.STONE).strength(50.0F, 1200.0F)));
    public static final Block ICE = register("ice", new TransparentBlock(BlockBehaviour.Properties.of(Material.ICE).strength(0.5F)));
    public static final Block GLASS = register("glass", new TransparentBlock(BlockBehaviour.Properties.of(Material.STONE).strength(0.3F)));
    public static final Block WATER = register("water", new LiquidBlock(BlockBehaviour.Properties.of(Material.WATER).strength(100.0F).noDrops().liquid(Fluids.WATER)));
    public static final Block LAVA = register("lava", new LiquidBlock(BlockBehaviour.Properties.of(Material.LAVA).strength(100.0F).noDrops().liquid(Fluids.LAVA)));
    public static final Block FIRE = register("fire", new FireBlock(BlockBehaviour.Properties.of(Material.FIRE).noDrops()));
    public static final Block COLUMN = register("column", withProperties(BlockBehaviour.Properties.of(Material.STONE), BlockStateProperties.VALUE));
    public static final Block COLUMN_TOP = register("column_top", new Block(BlockBehaviour.Properties.of(Material.STONE)));
    public static final Block BLOCK_1 = register("block_1", new Block(BlockBehaviour.Properties.of(Material.STONE)));
    public static final Block BLOCK_2 = register("block_2", new Block(BlockBehaviour.Properties.of(Material.STONE)));
    public static final Block BLOCK_3 = register("block_3", new Block(BlockBehaviour.Properties.of(Material.STONE)));
    public static final Block SPRUCE_PLANKS = register("spruce_planks", new Block(BlockBehaviour.Properties.of(Material.WOOD).strength(2.0F, 3.0F)));
    /**
     * The log is a plain block with no axis property in this stub; the game's log is a pillar that
     * keeps its axis.
     */
    public static final Block OAK_LOG = register("oak_log", new Block(BlockBehaviour.Properties.of(Material.WOOD).strength(2.0F)));
    /**
     * The fence is a plain block in this stub; the game's fence has four side connections and
     * waterlogged.
     */
    public static final Block OAK_FENCE = register("oak_fence", new Block(BlockBehaviour.Properties.of(Material.WOOD).strength(2.0F, 3.0F)));
    /**
     * These stairs have only facing and shape in this stub; the game's stairs also have half and
     * waterlogged.
     */
    public static final Block SPRUCE_STAIRS = register("spruce_stairs", withProperties(BlockBehaviour.Properties.of(Material.WOOD).strength(2.0F, 3.0F), BlockStateProperties.HORIZONTAL_FACING, BlockStateProperties.STAIR_SHAPE));
    public static final Block POTTED_RED_MUSHROOM = register("potted_red_mushroom", new Block(BlockBehaviour.Properties.of(Material.DECORATION)));
    public static final Block CRAFTING_TABLE = register("crafting_table", new Block(BlockBehaviour.Properties.of(Material.WOOD).strength(2.5F)));
    /**
     * The cauldron uses stone material in this stub, while the game gives it metal.
     */
    public static final Block CAULDRON = register("cauldron", new Block(BlockBehaviour.Properties.of(Material.STONE).strength(2.0F)));
    public static final Block OVERLAY_TARGET = register("overlay_target", new Block(BlockBehaviour.Properties.of(Material.STONE)));
    public static final Block LOWERED_BLOCK = register("lowered_block", new Block(BlockBehaviour.Properties.of(Material.STONE)));
    public static final Block OTHER_LOWERED_BLOCK = register("other_lowered_block", new Block(BlockBehaviour.Properties.of(Material.STONE)));
    public static final Block STONE_SLAB = register("stone_slab", new SlabBlock(BlockBehaviour.Properties.of(Material.STONE).strength(2.0F, 6.0F)));

    private static Block register(String id, Block block) { return Registry.BLOCK.register(id, block); }

    private static Block withProperties(BlockBehaviour.Properties properties, Property<?>... added) {
        return new Block(properties) {
            @Override
            protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(added); }
        };
    }
}
