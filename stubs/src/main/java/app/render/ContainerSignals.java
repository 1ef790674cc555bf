// Stand-in for the host game's comparator signal from a container's fill level.
package app.render;

import java.util.List;

public final class ContainerSignals {
    private ContainerSignals() {
    }

    /** 0 for no container or an empty one, otherwise 1 to 15 growing with the fill fraction. */
    public static int fromBlockEntity(BlockEntity blockEntity) {
        if (!(blockEntity instanceof TileBlockEntity tile)) {
            return 0;
        }
        List<ItemStack> items = tile.getItems();
        float fill = 0;
        boolean any = false;
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) {
                fill += (float) stack.getCount() / Math.min(64, stack.getMaxStackSize());
                any = true;
            }
        }
        return any ? 1 + (int) (fill / items.size() * 14) : 0;
    }
}
