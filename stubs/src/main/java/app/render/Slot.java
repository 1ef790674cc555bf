// Stand-in for the host game's container slot: an item at a position inside its menu's panel.
package app.render;

public class Slot {
    public final int x;
    public final int y;
    private ItemStack item;

    public Slot(ItemStack item, int x, int y) {
        this.item = item;
        this.x = x;
        this.y = y;
    }

    public ItemStack getItem() { return item; }

    public void set(ItemStack item) { this.item = item; }
}
