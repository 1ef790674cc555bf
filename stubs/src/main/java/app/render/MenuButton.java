// Stand-in for the host game's menu button, other name of Button.
package app.render;

public class MenuButton extends Button {
    public MenuButton(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message, onPress);
    }
}
