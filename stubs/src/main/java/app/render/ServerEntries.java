// Stand-in for the host game's server list rows.
package app.render;

public final class ServerEntries {
    private ServerEntries() {
    }

    public static class Entry {
    }

    public static class ServerEntry extends Entry {
        private final ServerInfo server;

        public ServerEntry(ServerInfo server) { this.server = server; }

        public ServerInfo getServer() { return server; }
    }
}
