// Stand-in for the host game's screen base, other name of Screen.
package app.render;

public class BaseScreen extends Screen {
    public BaseScreen(Component title) { super(title); }
}
