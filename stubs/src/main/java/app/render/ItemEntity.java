// Stand-in for the host game's dropped item entity and its stack-merging rules.
package app.render;

import java.util.Objects;

public class ItemEntity extends Entity {
    private ItemStack stack = ItemStack.EMPTY;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        this.stack = stack;
    }

    public ItemStack getStack() { return stack; }

    /** Same item and tag, and both stacks fit into one. */
    public static boolean canMerge(ItemStack target, ItemStack source) {
        return target.getItem() == source.getItem() && Objects.equals(target.getTag(), source.getTag())
            && target.getCount() + source.getCount() <= target.getMaxStackSize();
    }

    /** Moves items from source into a copy of target, up to maxCount in total, and returns the copy. */
    public static ItemStack merge(ItemStack target, ItemStack source, int maxCount) {
        int moved = Math.min(Math.min(target.getMaxStackSize(), maxCount) - target.getCount(), source.getCount());
        ItemStack merged = target.copy();
        merged.grow(moved);
        source.shrink(moved);
        return merged;
    }
}
