/*
 * Hooks for dragging enchantment entries. The three permission checks allow everything unless a
 * subclass overrides them. Subclasses must supply the overlay and per-slot drawing.
 */
package app.render;

public abstract class ItemDragHandler {

   public boolean canDrag(EnchantmentInstance entry) {
      return true;
   }

   public boolean canSelect(EnchantmentInstance entry) {
      return true;
   }

   public boolean canDrop(EnchantmentInstance entry) {
      return true;
   }

   public abstract void drawOverlay(EnchantmentInstance entry, EnchantmentTooltip<?> container, PoseStack matrixStack, int posX, int posY, float tickDelta);

   public abstract void drawWidget(EnchantmentInstance entry, Slot slot, PoseStack matrixStack, int mouseX, int mouseY, float tickDelta, float relativeX);
}
