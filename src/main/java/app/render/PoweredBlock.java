/*
 * A block with a fixed box shape that can be waterlogged and must rest on a sturdy surface.
 * WATERLOGGED is registered in createBlockStateDefinition and defaults to false. On placement it
 * takes whether water is already at the clicked position, and getFluidState then reports a water
 * source. updateShape removes the block when the block below stops supporting it, and keeps the
 * held water ticking.
 */
package app.render;

import javax.annotation.Nullable;

public class PoweredBlock extends Block implements Waterloggable {
	private static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
	// the shape's bounds are stored as XOR-masked double bits
	static {
		keyC = 1385127702102967762L;
		keyB = 1377246402755069394L;
		keyA = 1374994602941384146L;
		keyD = 1371616903220856274L;
	}
	public static volatile long keyC, keyB, keyA, keyD;

	/**
	 * SHAPE is built at class initialisation, so it must stay after the static block that fills
	 * the keys. The same keys serve for the minimum x and z and for the maximum x and z, which
	 * gives a square footprint.
	 */
	protected static final VoxelShape SHAPE = Block.box(Double.longBitsToDouble(keyC ^ 0x5338F64E6C6685D2L), Double.longBitsToDouble(keyB ^ 0x5338F64E6C6685D2L), Double.longBitsToDouble(keyC ^ 0x5338F64E6C6685D2L), Double.longBitsToDouble(keyA ^ 0x5338F64E6C6685D2L), Double.longBitsToDouble(keyD ^ 0x5338F64E6C6685D2L), Double.longBitsToDouble(keyA ^ 0x5338F64E6C6685D2L));

	protected PoweredBlock(BlockBehaviour.Properties settings) {
		super(settings);
		this.registerDefaultState(stateDefinition.any().setValue(WATERLOGGED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(WATERLOGGED);
	}

	@Override
	public FluidState getFluidState(BlockState state) {
		return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
	}

	@Nullable
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext ctx) {
		// A null state from the superclass means placement is refused, and it is passed straight
		// through.
		BlockState state = super.getStateForPlacement(ctx);
		if (state != null) {
			FluidState fluidState = ctx.getLevel().getFluidState(ctx.getClickedPos());
			return state.setValue(WATERLOGGED, fluidState.getType() == Fluids.WATER);
		}
		return null;
	}

	@Override
	public boolean canSurvive(BlockState state, BlockGetter level, BlockPos pos) {
		BlockPos belowPos = pos.below();
		// The block survives only while the block below has a sturdy upward face.
		return level.getBlockState(belowPos).isFaceSturdy(level, belowPos, Direction.UP);
	}

	@Override
	public VoxelShape getShape(BlockState state, CollisionGetter level, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}

	@Override
	public BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		// Only a change below triggers the survival check. If the check fails, the block turns
		// into air.
		if (direction == Direction.DOWN && !canSurvive(state, level, pos)) {
			return Blocks.AIR.defaultBlockState();
		}
		else {
			// A waterlogged block schedules a water tick so the water it holds reacts to the
			// neighbour change.
			if (state.getValue(WATERLOGGED)) level.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
			return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
		}
	}

	@Override
	public BlockBehaviour.RenderShape getRenderShape() {
		return BlockBehaviour.RenderShape.XZ;
	}
}
