// Stand-in for the host game's enchantment: rarity, category, slots, level bounds and compatibility.
package app.render;

public class Enchantment {
    public enum Rarity {
        COMMON, UNCOMMON, RARE, VERY_RARE
    }

    public final Rarity rarity;
    public final EnchantmentCategory category;
    public final EquipmentSlot[] slots;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot... slots) {
        this.rarity = rarity;
        this.category = category;
        this.slots = slots;
    }

    public int getMaxLevel(int level) {
        return 1;
    }

    public int getMinEnchantability(int level) {
        return 1 + level * 10;
    }

    public int getMaxLevelCount() {
        return getMaxLevel(1);
    }

    /** "enchantment." and the registry id with its colon as a dot, e.g. "enchantment.minecraft.fortune". */
    public String getDescriptionId() {
        String id = Registry.ENCHANTMENT.getId(this);
        return "enchantment." + (id == null ? "unregistered" : id.replace(':', '.'));
    }

    public MutableComponent getDescription() {
        return new TranslatableComponent(getDescriptionId());
    }

    /** The base rule: an enchantment does not combine with itself. */
    public boolean isCompatible(Enchantment other) {
        return this != other;
    }
}
