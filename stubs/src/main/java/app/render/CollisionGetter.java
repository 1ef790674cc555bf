// Stand-in for the host game's block view used for shapes and collisions, implemented by Level.
package app.render;

public interface CollisionGetter extends BlockGetter {
}
