// Stand-in for the host game's per-display-context item transforms of a model.
package app.render;

public class ItemTransforms {
    public static final ItemTransforms NO_TRANSFORMS = new ItemTransforms();
}
