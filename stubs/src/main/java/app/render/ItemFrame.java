// Stand-in for the host game's item frame: an entity holding one item stack.
package app.render;

public class ItemFrame extends Entity {
    private ItemStack heldStack = ItemStack.EMPTY;

    public ItemFrame(EntityType<? extends ItemFrame> type, Level level) { super(type, level); }

    public ItemFrame(Level level) { this(EntityType.ITEM_FRAME, level); }

    public ItemStack getHeldStack() { return heldStack; }

    public void setHeldStack(ItemStack stack) { this.heldStack = stack; }
}
