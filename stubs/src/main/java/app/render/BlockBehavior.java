// Stand-in for the host game's block behaviour base under its other name; its nested Settings come from BlockBehaviour.
package app.render;

public abstract class BlockBehavior extends BlockBehaviour {
    protected BlockBehavior(Properties properties) { super(properties); }
}
