// Stand-in for the host game's fluid block: a bucket takes its source away.
package app.render;

import java.util.Optional;

public class LiquidBlock extends Block implements BucketPickup {
    public LiquidBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** A source becomes air and gives the fluid's filled bucket; anything else gives an empty stack. */
    @Override
    public ItemStack pickupBlock(LevelAccessor level, BlockPos pos, BlockState state) {
        FluidState fluid = state.getFluidState();
        if (!fluid.isSource() || fluid.isEmpty()) {
            return ItemStack.EMPTY;
        }
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 11);
        return new ItemStack(fluid.getType() == Fluids.LAVA ? Items.LAVA_BUCKET : Items.WATER_BUCKET);
    }

    @Override
    public Optional<SoundEvent> getPickupSound() {
        return Optional.of(SoundEvents.BUCKET_FILL);
    }
}
