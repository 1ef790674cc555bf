// Stand-in for the host game's item that can empty its contents into the world (buckets).
package app.render;

import javax.annotation.Nullable;

public interface DispensibleContainerItem {
    default void checkExtraContent(@Nullable Player player, Level level, ItemStack stack, BlockPos pos) {
    }

    boolean emptyContents(@Nullable Player player, Level level, BlockPos pos, @Nullable BlockHitResult hitResult);
}
