// Stand-in for the host game's block a bucket can take a fluid from.
package app.render;

import java.util.Optional;

public interface BucketPickup {
    /** Removes the fluid and returns the filled bucket, or an empty stack when there is none. */
    ItemStack pickupBlock(LevelAccessor level, BlockPos pos, BlockState state);

    Optional<SoundEvent> getPickupSound();
}
