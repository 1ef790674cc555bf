// Stand-in for the host game's blast furnace menu: the player's inventory, the furnace and its synced values.
package app.render;

public class BlastFurnaceScreenHandler extends ScreenHandler {
    public final PlayerInventory playerInventory;
    public final AbstractFurnaceBlockEntity furnace;
    public final int[] properties;

    public BlastFurnaceScreenHandler(int syncId, PlayerInventory playerInventory, AbstractFurnaceBlockEntity furnace, int[] properties) {
        super(syncId);
        this.playerInventory = playerInventory;
        this.furnace = furnace;
        this.properties = properties;
    }
}
