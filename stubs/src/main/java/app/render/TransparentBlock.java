// Stand-in for the host game's see-through full block (glass, ice).
package app.render;

public class TransparentBlock extends Block {
    public TransparentBlock(BlockBehaviour.Properties properties) { super(properties); }
}
