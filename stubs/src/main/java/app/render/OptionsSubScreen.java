// Stand-in for the host game's options page: a screen with its parent and the game options; closing returns to the parent.
package app.render;

public class OptionsSubScreen extends Screen {
    protected final Screen parent;
    protected final GameOptions options;

    public OptionsSubScreen(Screen parent, GameOptions options, Component title) {
        super(title);
        this.parent = parent;
        this.options = options;
    }

    @Override
    public void onClose() { client.setScreen(parent); }
}
