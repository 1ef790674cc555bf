// Stand-in for the host game's widget base: a box with a label that screens keep, draw and send input to.
package app.render;

public class AbstractWidget extends GuiComponent {
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean active = true;
    public boolean visible = true;
    protected Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() { return message; }

    public void setMessage(Component message) { this.message = message; }

    /**
     * Ignores active, while the host game's widget also requires active for hover.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void render(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        // Flat fill, where the host game's widget draws a textured button.
        fill(pose, x, y, x + width, y + height, active ? 0xFF808080 : 0xFF404040);
        Font font = Client.getInstance().font;
        font.drawShadow(pose, message, x + (width - font.width(message)) / 2, y + (height - 8) / 2, active ? 0xFFFFFF : 0xA0A0A0);
    }

    /** Runs when the widget is clicked while active. */
    public void onClick(double mouseX, double mouseY) {
    }

    /**
     * Any mouse button counts and no click sound plays; the host game's widget takes only the left
     * button and plays one.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!active || !isMouseOver(mouseX, mouseY)) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double delta) { return false; }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) { return false; }

    public boolean charTyped(char c, int modifiers) { return false; }
}
