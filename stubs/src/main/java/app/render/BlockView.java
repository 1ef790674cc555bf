// Stand-in for the host game's read-only block view under its other name, implemented by Level.
package app.render;

public interface BlockView extends BlockGetter {
}
