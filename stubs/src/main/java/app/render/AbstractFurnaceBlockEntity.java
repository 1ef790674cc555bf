// Stand-in for the host game's furnace block entity: its recipe type, fuel burn times and the menu it opens.
package app.render;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractFurnaceBlockEntity extends BlockEntity {
    private static final Map<Item, Integer> FUEL_TIMES = new HashMap<>();

    /** Burn time, fuel time, cook time and total cook time, as the menu reads them. */
    protected final int[] propertyDelegate = new int[4];
    public final RecipeType recipeType;

    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, RecipeType recipeType) {
        super(type, pos, state);
        this.recipeType = recipeType;
    }

    public static void setFuelTime(Item item, int ticks) {
        FUEL_TIMES.put(item, ticks);
    }

    protected abstract Text getContainerName();

    protected int getFuelTime(ItemStack stack) {
        return stack.isEmpty() ? 0 : FUEL_TIMES.getOrDefault(stack.getItem(), 0);
    }

    protected abstract ScreenHandler createScreenHandler(int id, PlayerInventory inventory);
}
