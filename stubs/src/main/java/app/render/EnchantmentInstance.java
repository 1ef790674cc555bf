// Stand-in for the host game's enchantment with level; ordered by enchantment name, then level.
package app.render;

import java.util.Comparator;

public class EnchantmentInstance implements Comparable<EnchantmentInstance> {
    /**
     * An order added by this stub; the game's enchantment instance has no natural order.
     */
    private static final Comparator<EnchantmentInstance> ORDER = Comparator
            .comparing((EnchantmentInstance e) -> e.enchantment.getDescription().getString())
            .thenComparingInt(e -> e.level);
    private final Enchantment enchantment;
    private final int level;

    public EnchantmentInstance(Enchantment enchantment, int level) {
        this.enchantment = enchantment;
        this.level = level;
    }

    public Enchantment getEnchantment() { return enchantment; }

    public int getLevel() { return level; }

    @Override
    public int compareTo(EnchantmentInstance other) { return ORDER.compare(this, other); }
}
