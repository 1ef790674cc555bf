// Stand-in for the host game's block that can take a liquid into itself.
package app.render;

public interface LiquidBlockContainer {
    boolean canPlaceLiquid(BlockGetter level, BlockPos pos, BlockState state, Fluid fluid);

    boolean placeLiquid(LevelAccessor level, BlockPos pos, BlockState state, FluidState fluidState);
}
