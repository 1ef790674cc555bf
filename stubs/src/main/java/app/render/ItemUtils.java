// Stand-in for the host game's item helpers: swapping a used container for its filled result.
package app.render;

public final class ItemUtils {
    private ItemUtils() {
    }

    /**
     * Instabuild players keep the empty container and get the filled one once; others use up one
     * empty container, and the filled one replaces it or goes to the inventory.
     */
    public static ItemStack createFilledResult(ItemStack empty, Player player, ItemStack filled) {
        if (Abilities.isInstabuild(player.getAbilities())) {
            if (!player.getInventory().contains(filled)) {
                player.getInventory().add(filled);
            }
            return empty;
        }
        empty.shrink(1);
        if (empty.isEmpty()) {
            return filled;
        }
        player.getInventory().add(filled);
        return empty;
    }
}
