// Stand-in for the host game's placement context as facing blocks read it: the placer's horizontal direction.
package app.render;

public class PlaceContext extends BlockPlaceContext {
    public PlaceContext(Player player, Hand hand, BlockHitResult hit) {
        super(player, hand, hit);
    }

    public Direction getHorizontalDirection() {
        return getEntityDirection();
    }
}
