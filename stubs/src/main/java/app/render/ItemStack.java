// Stand-in for the host game's item stack: item, count, tag, custom name and enchantments.
package app.render;

import java.util.ArrayList;
import java.util.List;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;
    private Component customName;
    private final List<EnchantmentInstance> enchantments = new ArrayList<>();

    public ItemStack(ItemKey item) { this(item == null ? null : item.asItem(), 1); }

    public ItemStack(ItemKey item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void grow(int n) { this.count += n; }

    public void shrink(int n) { this.count -= n; }

    public int getMaxStackSize() { return getItem().getMaxStackSize(); }

    public boolean hasTag() { return tag != null; }

    public CompoundTag getTag() { return tag; }

    public void setTag(CompoundTag tag) { this.tag = tag; }

    public CompoundTag getOrCreateTag() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public boolean hasCustomHoverName() { return customName != null; }

    /**
     * Kept apart from the tag here, so hasTag stays false; the game writes the name into the tag.
     */
    public ItemStack setHoverName(Component name) {
        this.customName = name;
        return this;
    }

    public Component getHoverName() { return customName != null ? customName : getItem().getDescription(); }

    public List<EnchantmentInstance> getEnchantments() { return enchantments; }

    /**
     * Also kept outside the tag here, where the game stores enchantments.
     */
    public void enchant(EnchantmentInstance enchantment) { enchantments.add(enchantment); }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        copy.customName = customName;
        copy.enchantments.addAll(enchantments);
        return copy;
    }

    @Override
    public String toString() { return getCount() + " " + getItem(); }
}
