// Stand-in for the host game's blast protection: each level on worn armour takes 15% off explosion knockback.
package app.render;

public class ProtectionEnchantment extends Enchantment {
    public static final ProtectionEnchantment BLAST = new ProtectionEnchantment();
    private static final EquipmentSlot[] ARMOR = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD};

    private ProtectionEnchantment() { super(Rarity.RARE, EnchantmentCategory.ARMOR, ARMOR); }

    @Override
    public int getMaxLevel(int level) { return 4; }

    public static double transformExplosionKnockback(LivingEntity entity, double knockback) {
        int level = 0;
        for (EquipmentSlot slot : ARMOR) {
            for (EnchantmentInstance e : entity.getEquippedStack(slot).getEnchantments()) {
                if (e.getEnchantment() == BLAST) level = Math.max(level, e.getLevel());
            }
        }
        // The library floors the amount removed to a whole number; here it is scaled exactly.
        return knockback * Math.max(0.0, 1.0 - 0.15 * level);
    }
}
