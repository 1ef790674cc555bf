/*
 * Extends a tooltip widget with a column of enchantment entries drawn to the right of it. render
 * draws the base widget and then renderEnchantments. renderEnchantments reads the hovered item's
 * enchantments, sorts them, and lays out one row per entry. Slots, icons and labels are drawn in
 * that order from the same x and rowHeight. With less room, labels are dropped and shown as a
 * tooltip for the row under the mouse.
 */
package app.render;

import com.google.common.collect.Ordering;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

public abstract class EnchantmentTooltip<T extends Menu> extends TooltipWidget<T> {

   public static volatile long xorKeyA = 6825089459075366334L;
   public static volatile long xorKeyB = 6825089459083787582L;

   public EnchantmentTooltip(T screen, Font font, Component buttonText) {
      super(screen, font, buttonText);
   }

   @Override
   public void render(PoseStack matrixStack, int mouseX, int mouseY, float delta) {
      super.render(matrixStack, mouseX, mouseY, delta);
      this.renderEnchantments(matrixStack, mouseX, mouseY);
   }

   /**
    * Uses the same test as renderEnchantments. Example: screenWidth 400, left 200 and width 176
    * give x 378 and room 22, so the result is false.
    */
   public boolean hasRoomForEnchantments() {
      int x = this.left + this.width + 2;
      int room = this.screenWidth - x;
      return room >= 32;
   }

   private void renderEnchantments(PoseStack matrixStack, int mouseX, int mouseY) {
      int x = this.left + this.width + 2;
      int room = this.screenWidth - x;
      Collection<EnchantmentInstance> enchantments = Minecraft.hoveredItem.getEnchantments();
      if (!enchantments.isEmpty() && room >= 32) {
         RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
         boolean moreRoom = room >= 120;
         int rowHeight = 33;
         // Up to 5 entries use 33-pixel rows. More entries are squeezed so the last row still
         // starts 132 pixels below the top. Example: 7 entries give 132 / 6 = 22.
         if (enchantments.size() > 5) {
            rowHeight = 132 / (enchantments.size() - 1);
         }

         // The sorted copy is shared by all three render passes, so their rows line up.
         Iterable<EnchantmentInstance> sorted = Ordering.natural().sortedCopy(enchantments);
         this.renderSlots(matrixStack, x, rowHeight, sorted, moreRoom);
         this.renderIcons(matrixStack, x, rowHeight, sorted, moreRoom);
         if (moreRoom) {
            this.renderLabels(matrixStack, x, rowHeight, sorted);
         } else if (mouseX >= x && mouseX <= x + 33) {
            int rowY = this.top;
            EnchantmentInstance hovered = null;

            for(EnchantmentInstance entry : sorted) {
               if (mouseY >= rowY && mouseY <= rowY + rowHeight) {
                  hovered = entry;
               }

               rowY += rowHeight;
            }

            if (hovered != null) {
               this.renderTooltip(matrixStack, List.of(this.formatEnchantment(hovered), new TextComponent(EnchantmentText.format(hovered, 1.0F))), Optional.empty(), mouseX, mouseY);
            }
         }

      }
   }

   private void renderSlots(PoseStack matrixStack, int x, int rowHeight, Iterable<EnchantmentInstance> entries, boolean moreRoom) {
      RenderSystem.setShaderTexture(0, texture);
      int y = this.top;

      for(EnchantmentInstance entry : entries) {
         RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
         if (moreRoom) {
            // Wide rows take a 120×32 region of the bound texture, and narrow rows take a 32×32
            // region below it.
            this.blit(matrixStack, x, y, 0, 166, 120, 32);
         } else {
            this.blit(matrixStack, x, y, 0, 198, 32, 32);
         }

         y += rowHeight;
      }
   }

   private void renderIcons(PoseStack matrixStack, int x, int rowHeight, Iterable<EnchantmentInstance> entries, boolean moreRoom) {
      ItemModelShaper itemModels = Minecraft.getItemModelShaper();
      int y = this.top;

      for(EnchantmentInstance entry : entries) {
         BakedModel bakedModel = itemModels.getModel(entry.getEnchantment());
         RenderSystem.setShaderTexture(0, bakedModel.getParticleIcon().getName());
         // Icons sit 6 pixels in for wide rows and 7 for narrow ones, and 7 pixels down, at 18×18.
         renderModel(matrixStack, x + (moreRoom ? 6 : 7), y + 7, this.getBlitOffset(), 18, 18, bakedModel);
         y += rowHeight;
      }

   }

   private void renderLabels(PoseStack matrixStack, int x, int rowHeight, Iterable<EnchantmentInstance> entries) {
      int y = this.top;

      for(EnchantmentInstance entry : entries) {
         Component label = this.formatEnchantment(entry);
         this.font.drawComponent(matrixStack, label, x + 10 + 18, y + 6, (int)(xorKeyA ^ 0x5eb796b3c08cc241L));
         String levelLabel = EnchantmentText.format(entry, 1.0F);
         this.font.drawString(matrixStack, levelLabel, x + 10 + 18, y + 6 + 10, (int)(xorKeyB ^ 0x5eb796b3c08cc241L));
         y += rowHeight;
      }

   }

   private Component formatEnchantment(EnchantmentInstance entry) {
      MutableComponent mutableText = entry.getEnchantment().getDescription().copy();
      // Only levels 1 through 9 get a translated level suffix. Any other level shows the bare
      // name.
      if (entry.getLevel() >= 1 && entry.getLevel() <= 9) {
         mutableText.append(" ").append(new TranslatableComponent("enchantment.level." + entry.getLevel()));
      }

      return mutableText;
   }
}
