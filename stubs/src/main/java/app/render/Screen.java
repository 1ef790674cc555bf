// Stand-in for the host game's screen: keeps its widgets, draws them, and routes mouse and key input to them.
package app.render;

import java.util.ArrayList;
import java.util.List;

public class Screen extends GuiComponent {
    protected final Component title;
    protected Client client;
    protected Font font;
    public int width;
    public int height;
    /** Widgets that receive input. */
    protected final List<AbstractWidget> children = new ArrayList<>();
    /** Widgets that are drawn. */
    protected final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;
    private PoseStack pose = new PoseStack();

    public Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    public List<AbstractWidget> children() { return children; }

    public List<AbstractWidget> renderables() { return widgets; }

    public void init(Client client, int width, int height) {
        this.client = client;
        this.font = client.font;
        this.width = width;
        this.height = height;
        children.clear();
        widgets.clear();
        focused = null;
        init();
    }

    protected void init() {
    }

    public void resize(Client client, int width, int height) { init(client, width, height); }

    public void tick() {
    }

    public void removed() {
    }

    public void onClose() { client.setScreen(null); }

    protected <T extends AbstractWidget> T addWidget(T widget) {
        children.add(widget);
        return widget;
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return addWidget(widget);
    }

    protected <T extends AbstractWidget> T addButton(T widget) { return addRenderableWidget(widget); }

    protected void setInitialFocus(AbstractWidget widget) { focused = widget; }

    protected void render(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        this.pose = pose;
        renderBackground(pose, mouseX, mouseY, partialTick);
        renderContents(client, mouseX, mouseY);
    }

    /** Hook drawn first by render; draws nothing here. */
    public void renderBackground(PoseStack pose, int mouseX, int mouseY, float partialTick) {
    }

    public void renderContents(Client client, int mouseX, int mouseY) { drawChildren(client, mouseX, mouseY); }

    protected void drawChildren(Client client, int mouseX, int mouseY) { renderChildren(mouseX, mouseY, 0.0F); }

    protected void renderChildren(int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : List.copyOf(widgets)) widget.render(pose, mouseX, mouseY, partialTick);
    }

    /**
     * The game draws a dark gradient only while a world is loaded and the dirt background
     * otherwise, but this stub always fills one flat colour.
     */
    public void renderBackground(PoseStack pose) { fill(pose, 0, 0, width, height, 0xC0101010); }

    /**
     * The game tiles a dirt texture here, but this stub fills a flat colour.
     */
    public void renderDirtBackground(PoseStack pose) { fill(pose, 0, 0, width, height, 0xFF3F2A1E); }

    public static void drawCenteredText(PoseStack pose, Font font, Component text, int x, int y, int color) {
        drawCenteredString(pose, font, text, x, y, color);
    }

    public void mouseMoved(double mouseX, double mouseY) {
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : List.copyOf(children)) {
            if (widget.mouseClicked(mouseX, mouseY, button)) {
                // The game also starts dragging on a left click, but this stub only sets focus.
                focused = widget;
                return true;
            }
        }
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double delta) {
        for (AbstractWidget widget : List.copyOf(children)) {
            if (widget.isMouseOver(mouseX, mouseY) && widget.mouseScrolled(mouseX, mouseY, delta)) return true;
        }
        return false;
    }

    /** Escape closes the screen; other keys go to the focused widget. */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // The game also honours shouldCloseOnEsc and moves focus on Tab, but this stub does
        // neither.
        if (keyCode == 256) {
            onClose();
            return true;
        }
        return focused != null && focused.keyPressed(keyCode, scanCode, modifiers);
    }

    public boolean charTyped(char c, int modifiers) { return focused != null && focused.charTyped(c, modifiers); }
}
