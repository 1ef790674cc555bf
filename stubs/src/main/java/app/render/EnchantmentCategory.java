// Stand-in for the host game's enchantment categories: which items an enchantment can go on.
package app.render;

public enum EnchantmentCategory {
    DIGGER, ARMOR
}
