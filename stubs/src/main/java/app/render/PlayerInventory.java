// Stand-in for the host game's player inventory: 36 slots and the selected one.
package app.render;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerInventory {
    public final Player player;
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public int selected;

    public PlayerInventory(Player player) { this.player = player; }

    public ItemStack getSelected() { return items.get(selected); }

    public boolean contains(ItemStack stack) {
        return items.stream().anyMatch(s -> !s.isEmpty() && s.getItem() == stack.getItem() && java.util.Objects.equals(s.getTag(), stack.getTag()));
    }

    /** Puts the stack in the first empty slot; false when there is none. */
    public boolean add(ItemStack stack) {
        int slot = items.indexOf(ItemStack.EMPTY);
        if (stack.isEmpty() || slot < 0) return false;
        items.set(slot, stack);
        return true;
    }
}
