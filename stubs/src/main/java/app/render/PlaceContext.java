// Stand-in for the host game's placement context that facing blocks are given; PlacementContext does the work.
package app.render;

public class PlaceContext extends BlockPlaceContext {
    public PlaceContext(Player player, Hand hand, BlockHitResult hit) {
        super(player, hand, hit);
    }
}
