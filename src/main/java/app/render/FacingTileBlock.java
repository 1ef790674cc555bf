/*
 * Abstract base for horizontally facing blocks that always carry a block entity. Placement turns
 * the block to face the placer, and a use on the server is handed to the subclass through
 * onUseTile. When a different block's change reaches it, the server spawns particles, drops the
 * tile's contents at the block centre and updates neighbours for output. The comparator signal
 * comes from the block entity, rotate and mirror act only on facing, and the ticker exists only on
 * the server.
 */
package app.render;

import javax.annotation.Nullable;

public abstract class FacingTileBlock extends EntityBlockBase {
    /**
     * Holds one of the horizontal directions. It defaults to NORTH and is set from the placement
     * context.
     */
    public static final DirectionProperty facing = FacingProperties.HORIZONTAL_FACING;
    public static final BooleanProperty powered = BlockProperties.POWERED;

    protected FacingTileBlock(BlockBehavior.Settings properties) {
        super(properties);
        // Both properties must be the ones added in createBlockStateDefinition so that this
        // default state can set them.
        registerDefaultState(this.stateDefinition.any().setValue(facing, Direction.NORTH).setValue(powered, false));
    }

    @Override
    public ActionResult use(BlockState state, World world, BlockPos pos, Player player, Hand hand, BlockHitResult hit) {
        // On the client the use is reported as a success without calling onUseTile, so the
        // subclass handler runs on the server only.
        if (world.isClientSide) {
            return ActionResult.SUCCESS;
        }

        onUseTile(world, pos, player);

        return ActionResult.CONSUME;
    }

    /**
     * Called only from use, and only when the world is not client side.
     */
    protected abstract void onUseTile(World world, BlockPos pos, Player player);

    @Override
    public BlockState getStateForPlacement(PlaceContext context) {
        // Uses the opposite of the placer's horizontal direction: a player looking south places a
        // block facing north, with its front toward the player.
        return defaultBlockState().setValue(facing, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public void onPlacedBy(World world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Only stacks with a custom hover name pass their name on. The instanceof check skips
        // positions whose block entity is missing or of another type.
        if (stack.hasCustomHoverName()) {
            BlockEntity blockEntity = world.getBlockEntity(pos);
            if (blockEntity instanceof TileBlockEntity tile) {
                tile.setCustomName(stack.getHoverName());
            }
        }
    }

    @Override
    public void neighborChanged(BlockState state, World world, BlockPos pos, BlockState sourceBlock, boolean notify) {
        // Acts only when the changed block differs from this state's block.
        if (!state.is(sourceBlock.getBlock())) {
            BlockEntity blockEntity = world.getBlockEntity(pos);
            if (blockEntity instanceof TileBlockEntity tile) {
                // Particles and the drop happen only on a ServerWorld. The neighbour update below
                // runs on either side whenever a TileBlockEntity is present.
                if (world instanceof ServerWorld level) {
                    SmokeSpawner.spawnParticles(world, pos, tile);
                    tile.dropAt(level, Vec3d.atCenterOf(pos));
                }
                world.updateNeighborsForOutput(pos, this);
            }

            // Called whenever the blocks differ, whether or not a tile was found.
            super.neighborChanged(state, world, pos, sourceBlock, notify);
        }
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public int getAnalogOutputSignal(BlockState state, World world, BlockPos pos) {
        return ContainerSignals.fromBlockEntity(world.getBlockEntity(pos));
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(facing, rotation.rotate(state.getValue(facing)));
    }

    @Override
    public BlockState mirror(BlockState state, Mirror mirror) {
        // Mirroring is turned into a rotation chosen from the current facing, then applied through
        // rotate.
        return state.rotate(mirror.getRotation(state.getValue(facing)));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(facing, powered);
    }

    @Nullable
    protected static <T extends BlockEntity> BlockEntityTicker<T> createTicker(World world, BlockEntityType<T> checkType, BlockEntityType<? extends TileBlockEntity> expectedType) {
        // A client world gets a null ticker, so TileBlockEntity::tick runs only on the server.
        if (world.isClientSide) {
            return null;
        }

        return createTickerHelper(checkType, expectedType, TileBlockEntity::tick);
    }
}
