// Stand-in for the host game's leaves block.
package app.render;

public class FoliageBlock extends Block {
    public FoliageBlock(BlockBehaviour.Properties properties) { super(properties); }
}
