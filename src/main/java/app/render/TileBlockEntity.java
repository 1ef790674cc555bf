package app.render;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;

/**
 * Block entity of a {@link FacingTileBlock}: a few item slots and an optional custom name. Its
 * tick keeps the block's powered flag equal to "holds any item".
 */
public class TileBlockEntity extends BlockEntity {
    private final List<ItemStack> items = new ArrayList<>();
    @Nullable
    private Component customName;

    public TileBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int slots) {
        super(type, pos, state);
        for (int i = 0; i < slots; i++) {
            items.add(ItemStack.EMPTY);
        }
    }

    public List<ItemStack> getItems() {
        return items;
    }

    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    public boolean isEmpty() {
        return items.stream().allMatch(ItemStack::isEmpty);
    }

    @Nullable
    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(@Nullable Component name) {
        this.customName = name;
    }

    /** Spawns every held stack as an item entity at the position and empties the slots. */
    public void dropAt(ServerWorld level, Vec3d pos) {
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (!stack.isEmpty()) {
                level.addFreshEntity(new ItemEntity(level, pos.x, pos.y, pos.z, stack));
                items.set(i, ItemStack.EMPTY);
            }
        }
    }

    public static void tick(Level level, BlockPos pos, BlockState state, TileBlockEntity entity) {
        boolean holding = !entity.isEmpty();
        if (state.getValue(FacingTileBlock.powered) != holding) {
            level.setBlock(pos, state.setValue(FacingTileBlock.powered, holding), 3);
        }
    }
}
