// Stand-in for the host game's slab block, with a bottom, top or double half.
package app.render;

public class SlabBlock extends Block {
    public static final Property<SlabType> TYPE = BlockStateProperties.SLAB_TYPE;

    public SlabBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(TYPE, SlabType.BOTTOM));
    }

    /**
     * Only TYPE is registered here, while the host game's slab block also has a waterlogged
     * property.
     */
    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(TYPE); }

    @Override
    public VoxelShape getShape(BlockState state, CollisionGetter level, BlockPos pos, CollisionContext context) {
        return switch (state.getValue(TYPE)) {
            case BOTTOM -> ShapeUtil.box(0, 0, 0, 1, 0.5, 1);
            case TOP -> ShapeUtil.box(0, 0.5, 0, 1, 1, 1);
            case DOUBLE -> VoxelShape.block();
        };
    }
}
