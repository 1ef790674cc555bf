// Stand-in for the host game's command source: who runs a command, at what permission level, and the feedback it got.
package app.render;

import java.util.ArrayList;
import java.util.List;

public class CommandSource {
    /** Has no server, level 0, and drops all feedback. */
    public static final CommandSource NULL = new CommandSource(null, 0, "");

    protected final GameServer server;
    protected final int permissionLevel;
    protected final String name;
    public final List<Component> feedback = new ArrayList<>();

    public CommandSource(GameServer server, int permissionLevel, String name) {
        this.server = server;
        this.permissionLevel = permissionLevel;
        this.name = name;
    }

    public boolean hasPermissionLevel(int level) { return permissionLevel >= level; }

    public GameServer getServer() { return server; }

    public void sendFeedback(Component message, boolean broadcastToOps) {
        if (this != NULL) feedback.add(message);
    }
}
