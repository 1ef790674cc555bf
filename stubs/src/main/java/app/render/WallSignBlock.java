// Stand-in for the host game's wall sign block, facing away from the wall it hangs on.
package app.render;

public class WallSignBlock extends SignBlock {
    public static final DirectionProperty FACING = DirectionProperty.create("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);

    public WallSignBlock(BlockBehaviour.Properties properties, WoodType type) { super(properties, type); }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING); }
}
