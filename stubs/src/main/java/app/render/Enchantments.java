// Stand-in for the host game's enchantment constants.
package app.render;

public final class Enchantments {
    public static final Enchantment FORTUNE = Registry.ENCHANTMENT.register("fortune", new Enchantment(Enchantment.Rarity.RARE, EnchantmentCategory.DIGGER));

    private Enchantments() {
    }
}
