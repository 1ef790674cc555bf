// Stand-in for the host game's block placement context, read through the project's PlacementContext.
package app.render;

import javax.annotation.Nullable;

public class BlockPlaceContext extends PlacementContext {
    public BlockPlaceContext(Player player, Hand hand, BlockHitResult hit) {
        super(player, hand, hit);
    }

    public BlockPlaceContext(Level level, @Nullable Player player, Hand hand, ItemStack stack, BlockHitResult hit) {
        super(level, player, hand, stack, hit);
    }
}
