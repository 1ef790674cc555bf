// Stand-in for the host game's connect screen starter: records each connection request instead of opening a socket.
package app.render;

import java.util.ArrayList;
import java.util.List;

public final class ConnectHelper {
    public static final List<Connection> CONNECTIONS = new ArrayList<>();

    public record Connection(Screen parent, ServerAddress address, ServerInfo server) {
    }

    private ConnectHelper() {
    }

    public static void connect(Screen parent, Client client, ServerAddress address, ServerInfo server) {
        CONNECTIONS.add(new Connection(parent, address, server));
    }
}
