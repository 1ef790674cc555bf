// Stand-in for the host game's block: its states, shape, drops and the hooks subclasses override.
package app.render;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class Block extends BlockBehaviour {
    protected final StateDefinition<Block, BlockState> stateDefinition;
    private final Map<Map<Property<?>, Object>, BlockState> states = new HashMap<>();
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
        createBlockStateDefinition(builder);
        this.stateDefinition = builder.create(def -> {
            Map<Property<?>, Object> values = new LinkedHashMap<>();
            for (Property<?> p : def.getProperties()) values.put(p, p.getPossibleValues().get(0));
            return stateFor(values);
        });
        this.defaultState = stateDefinition.any();
    }

    /** The one state of this block with exactly these values, so equal states are the same object. */
    BlockState stateFor(Map<Property<?>, Object> values) { return states.computeIfAbsent(values, v -> new BlockState(this, v)); }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
    protected final void registerDefaultState(BlockState state) { this.defaultState = state; }
    public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }
    public final BlockState defaultBlockState() { return defaultState; }
    public final BlockState getDefaultState() { return defaultState; }
    public final BlockState defaultState() { return defaultState; }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return ShapeUtil.box(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D); }

    /** Spawns the stack as an item entity at the centre of the position. */
    public static void dropStack(Level level, BlockPos pos, ItemStack stack) {
        // Drops exactly at the centre, with no random offset, no pickup delay and no drop
        // game-rule check, all of which the host game's drop helper applies.
        if (!level.isClientSide && !stack.isEmpty()) level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, stack));
    }

    public Material getMaterial() { return properties.material; }
    public float getBlastResistance() { return properties.explosionResistance; }
    public boolean shouldDropItemsOnExplosion(Explosion explosion) { return true; }
    public void onDestroyedByExplosion(Level level, BlockPos pos, Explosion explosion) {}

    public List<ItemStack> getDrops(BlockState state, LootContext.Builder builder) {
        // One item of the configured drop or nothing, while the host game's blocks take their
        // drops from loot tables.
        return properties.noDrops || properties.drops == null ? List.of() : List.of(new ItemStack(properties.drops));
    }

    public FluidState getFluidState(BlockState state) { return properties.liquid == null ? Fluids.EMPTY.defaultFluidState() : properties.liquid.defaultFluidState(); }
    public boolean hasTileEntity(BlockState state) { return false; }

    @Nullable
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }

    public ActionResult use(BlockState state, World world, BlockPos pos, Player player, Hand hand, BlockHitResult hit) { return ActionResult.PASS; }

    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }

    @Nullable
    public BlockState getStateForPlacement(PlaceContext context) { return getStateForPlacement((BlockPlaceContext) context); }

    public void onPlacedBy(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {}
    public void neighborChanged(BlockState state, World world, BlockPos pos, BlockState sourceBlock, boolean notify) {}
    public int getAnalogOutputSignal(BlockState state, World world, BlockPos pos) { return 0; }
    public RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }
    public RenderShape getRenderShape() { return RenderShape.MODEL; }
    public BlockState rotate(BlockState state, Rotation rotation) { return state; }
    public BlockState mirror(BlockState state, Mirror mirror) { return state; }
    public boolean canSurvive(BlockState state, BlockGetter level, BlockPos pos) { return true; }

    public VoxelShape getShape(BlockState state, CollisionGetter level, BlockPos pos, CollisionContext context) {
        // Derives the shape from material alone, whereas the host game's blocks give a full cube
        // by default and override it per block.
        return state.isAir() || getMaterial().isLiquid() ? VoxelShape.empty() : VoxelShape.block();
    }

    public BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return state; }

    public boolean isAir() { return getMaterial() == Material.AIR; }

    @Override
    public String toString() { return "Block{" + Registry.BLOCK.getId(this) + "}"; }
}
