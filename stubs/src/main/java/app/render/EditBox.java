// Stand-in for the host game's text field: holds a value up to a maximum length and tells its responder of each change.
package app.render;

import java.util.function.Consumer;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void tick() {
    }

    public String getValue() { return value; }

    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (responder != null) responder.accept(value);
    }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) setValue(value);
    }

    @Override
    public boolean charTyped(char c, int modifiers) {
        // Appends only at the end and rejects only characters below space; the game's field edits
        // at a cursor, filters more characters and handles far more keys.
        if (!active || c < ' ' || value.length() >= maxLength) return false;
        setValue(value + c);
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!active || keyCode != 259 || value.isEmpty()) return false;
        setValue(value.substring(0, value.length() - 1));
        return true;
    }

    @Override
    public void render(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        fill(pose, x, y, x + width, y + height, 0xFF000000);
        font.drawString(pose, value, x + 4, y + (height - 8) / 2, 0xE0E0E0);
    }
}
