// Stand-in for the host game's client under its other name, with the hovered item the slot under the mouse sets.
package app.render;

public class Minecraft extends Client {
    public static ItemStack hoveredItem = ItemStack.EMPTY;

    public static ItemModelShaper getItemModelShaper() { return getInstance().itemModelShaper; }
}
