// Stand-in for the host game's item model overrides of a model.
package app.render;

public class ItemOverrides {
    public static final ItemOverrides EMPTY = new ItemOverrides();
}
