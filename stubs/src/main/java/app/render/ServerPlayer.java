// Stand-in for the host game's server-side player: its connection records the packets sent to it.
package app.render;

import java.util.ArrayList;
import java.util.List;

public class ServerPlayer extends Player {
    public final Connection connection = new Connection();

    public ServerPlayer(Level level) { super(EntityType.PLAYER, level); }

    public static class Connection {
        public final List<Packet<?>> sent = new ArrayList<>();

        public void send(Packet<?> packet) { sent.add(packet); }
    }
}
