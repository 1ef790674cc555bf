// Stand-in for the host game's placement context as facing blocks read it: the placer's horizontal direction.
package app.render;

import javax.annotation.Nullable;

public class PlaceContext extends BlockPlaceContext {
    public PlaceContext(Player player, Hand hand, BlockHitResult hit) {
        super(player, hand, hit);
    }

    public PlaceContext(Level level, @Nullable Player player, Hand hand, ItemStack stack, BlockHitResult hit) {
        super(level, player, hand, stack, hit);
    }

    public Direction getHorizontalDirection() {
        return getEntityDirection();
    }
}
