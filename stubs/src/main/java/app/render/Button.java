// Stand-in for the host game's push button: calls its OnPress when clicked while active.
package app.render;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    public interface OnPress {
        void onPress(Button button);
    }

    public Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public void onPress() { onPress.onPress(this); }

    @Override
    public void onClick(double mouseX, double mouseY) { onPress(); }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // This stub ignores keypad enter and visibility, unlike the game's button, which handles
        // both.
        if (!active || (keyCode != 257 && keyCode != 32)) return false;
        onPress();
        return true;
    }
}
