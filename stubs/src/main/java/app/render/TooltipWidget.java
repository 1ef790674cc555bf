// Stand-in for the host game's container panel: a 176x166 box centred on screen that draws its slots and marks the hovered slot's item.
package app.render;

import java.util.List;
import java.util.Optional;

public class TooltipWidget<T extends Menu> extends GuiComponent {
    protected static final ByteSource texture = new ByteSource("textures/gui/container/enchanting_table.png");
    protected final T menu;
    protected final Font font;
    protected final Component title;
    protected int width = 176;
    protected int height = 166;
    protected int left;
    protected int top;
    protected int screenWidth;
    protected int screenHeight;

    public TooltipWidget(T menu, Font font, Component title) {
        this.menu = menu;
        this.font = font;
        this.title = title;
    }

    public void init(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.left = (screenWidth - width) / 2;
        this.top = (screenHeight - height) / 2;
    }

    /** Draws the panel and its title; a slot under the mouse becomes the game's hovered item. */
    public void render(PoseStack pose, int mouseX, int mouseY, float delta) {
        blit(pose, left, top, 0, 0, width, height);
        font.drawComponent(pose, title, left + 8, top + 6, 0x404040);
        for (Slot slot : menu.slots) {
            int x = left + slot.x;
            int y = top + slot.y;
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) Minecraft.hoveredItem = slot.getItem();
        }
    }

    /** Records each line as drawn "tooltip" text beside the mouse. */
    public void renderTooltip(PoseStack pose, List<Component> lines, Optional<?> image, int mouseX, int mouseY) {
        int y = mouseY - 12;
        for (Component line : lines) {
            record(pose, "tooltip", line.getString(), mouseX + 12, y, mouseX + 12 + font.width(line), y + font.lineHeight, 0xFFFFFF);
            y += font.lineHeight + 1;
        }
    }

    protected void renderModel(PoseStack pose, int x, int y, int z, int width, int height, BakedModel model) {
        record(pose, "model", model.getParticleIcon().getName().toString(), x, y, x + width, y + height, 0);
    }
}
