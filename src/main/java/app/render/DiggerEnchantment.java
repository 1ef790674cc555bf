/*
 * An enchantment in the digger category reporting maximum level 15 and count 1. Its minimum
 * enchantability is the superclass maximum plus 50, and it refuses pairing with Fortune.
 */
package app.render;

public class DiggerEnchantment extends Enchantment {
	protected DiggerEnchantment(Enchantment.Rarity rarity, EquipmentSlot... slots) {
		super(rarity, EnchantmentCategory.DIGGER, slots);
	}
	
	@Override
	public int getMaxLevel(int level){
		return 15;
	}
	@Override
	public int getMinEnchantability(int level) {
	      return super.getMaxLevel(level) + 50;
	   }
	@Override
	public int getMaxLevelCount() {
	      return 1;
	}
	@Override
	public boolean isCompatible(Enchantment other) {
	      return super.isCompatible(other) && other != Enchantments.FORTUNE;
	   }
}
