// Stand-in for the host game's server screen logic: selection, joining, refreshing from the store, closing.
package app.render;

public class ServerScreenHandler {
    protected final Screen parent;
    protected Client minecraft;
    public ServerListView listView;
    public ServerStore servers;
    private boolean closed;

    public ServerScreenHandler(Screen parent) { this.parent = parent; }

    public void init(Client client, int width, int height) { this.minecraft = client; }

    public void tick() {
    }

    public void onSelected(ServerEntries.Entry entry) { listView.setSelected(entry); }

    /** Connects to the selected server, if a server row is selected. */
    public void join() {
        if (listView.getSelected() instanceof ServerEntries.ServerEntry entry) connect(entry.getServer());
    }

    protected void connect(ServerInfo server) {
        ConnectHelper.connect(parent, minecraft, ServerAddress.parse(server.address), server);
    }

    /** Reloads the store from disk and refills the list. */
    public void refresh() {
        servers.load();
        listView.setServers(servers);
    }

    public void close() { closed = true; }

    public boolean isClosed() { return closed; }
}
