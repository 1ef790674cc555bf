// Stand-in for the host game's title screen.
package app.render;

public class HomeScreen extends Screen {
    public HomeScreen() { super(new TranslatableComponent("menu.title")); }
}
