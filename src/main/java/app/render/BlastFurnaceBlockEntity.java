/*
 * Furnace variant that runs blasting recipes, names its container with the blast-furnace
 * translation key, and opens a blast-furnace screen handler that shares this entity's property
 * delegate.
 */
package app.render;

public class BlastFurnaceBlockEntity extends AbstractFurnaceBlockEntity {
    public BlastFurnaceBlockEntity(BlockPos pos, BlockState blockState) {
        super(BlockEntityType.BLAST_FURNACE, pos, blockState, RecipeType.BLASTING);
    }

    @Override
    protected Text getContainerName() {
        return new TranslatableText("container.blast_furnace");
    }

    @Override
    protected int getFuelTime(ItemStack stack) {
        // Fuel lasts half as long here, with integer division: 1600 becomes 800, and 1 becomes 0.
        return super.getFuelTime(stack) / 2;
    }

    @Override
    protected ScreenHandler createScreenHandler(int id, PlayerInventory player) {
        return new BlastFurnaceScreenHandler(id, player, this, this.propertyDelegate);
    }
}
