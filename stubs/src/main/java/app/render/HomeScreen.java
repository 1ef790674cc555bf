// Stand-in for the host game's title screen: its multiplayer button opens the client's server list screen.
package app.render;

public class HomeScreen extends Screen {
    public HomeScreen() { super(new TranslatableComponent("menu.title")); }

    @Override
    protected void init() {
        Button multiplayer = addRenderableWidget(new Button(width / 2 - 100, height / 4 + 72, 200, 20, new TranslatableComponent("menu.multiplayer"),
                button -> client.setScreen(client.serverListScreen.get())));
        multiplayer.active = client.serverListScreen != null;
    }
}
