// Stand-in for the host game's fluid state: a fluid, its amount (1 to 8) and whether it is a source.
package app.render;

public class FluidState {
    private final Fluid fluid;
    private final int amount;
    private final boolean source;

    public FluidState(Fluid fluid, int amount, boolean source) {
        this.fluid = fluid;
        this.amount = amount;
        this.source = source;
    }

    public Fluid getType() { return fluid; }
    public Fluid getFluid() { return fluid; }
    public boolean isSource() { return source; }
    public boolean isEmpty() { return fluid == Fluids.EMPTY; }
    public boolean is(Tag<Fluid> tag) { return tag.contains(fluid); }
    public boolean isIn(Tag<Fluid> tag) { return tag.contains(fluid); }
    public float getBlastResistance() { return fluid.getBlastResistance(); }
    public float getOwnHeight() { return amount / 9.0F; }

    /** Full height when the same fluid lies above, otherwise the amount in ninths. */
    public float getHeight(BlockGetter level, BlockPos pos) { return level.getFluidState(pos.above()).getType().isSame(fluid) ? 1.0F : getOwnHeight(); }

    public BlockState createLegacyBlock() { return isEmpty() ? Blocks.AIR.defaultBlockState() : fluid.getLegacyBlock().defaultBlockState(); }
    public BlockState createBlockState() { return createLegacyBlock(); }

    /** The back of the surface is drawn unless the same fluid lies at the given position. */
    public boolean shouldRenderBackFace(BlockGetter level, BlockPos pos) { return !level.getFluidState(pos).getType().isSame(fluid); }

    /** The horizontal direction the fluid runs in: towards lower or absent neighbours of the same fluid. */
    public FlowVector getFlow(BlockGetter level, BlockPos pos) {
        double x = 0.0D, z = 0.0D;
        float own = getOwnHeight();
        for (Direction d : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST}) {
            FluidState side = level.getFluidState(pos.relative(d));
            if (side.getType().isSame(fluid) || side.isEmpty() && level.getBlockState(pos.relative(d)).isAir()) {
                float diff = own - (side.isEmpty() ? 0.0F : side.getOwnHeight());
                x += d.getStepX() * diff;
                z += d.getStepZ() * diff;
            }
        }
        double length = Math.sqrt(x * x + z * z);
        return length == 0.0D ? new FlowVector(0.0D, 0.0D, 0.0D) : new FlowVector(x / length, 0.0D, z / length);
    }

    @Override
    public boolean equals(Object o) { return o instanceof FluidState f && f.fluid == fluid && f.amount == amount && f.source == source; }
    @Override
    public int hashCode() { return fluid.hashCode() * 31 + amount * 2 + (source ? 1 : 0); }
    @Override
    public String toString() { return "FluidState{" + fluid + ", " + amount + (source ? ", source}" : "}"); }
}
