// Stand-in for the host game's "something that names an item" (an item, or a block with an item form).
package app.render;

public interface ItemKey {
    Item asItem();
}
