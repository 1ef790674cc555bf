// Stand-in for the host game's full command source: position, rotation, level and entity, with feedback sent to an output source.
package app.render;

public class CommandSourceStack extends CommandSource {
    private final CommandSource output;
    public final Vec3 position;
    public final Vec2 rotation;
    public final ServerLevel level;
    public final Component displayName;
    public final Entity entity;

    public CommandSourceStack(CommandSource output, Vec3 position, Vec2 rotation, ServerLevel level, int permissionLevel, String name, Component displayName, GameServer server, Entity entity) {
        super(server, permissionLevel, name);
        this.output = output;
        this.position = position;
        this.rotation = rotation;
        this.level = level;
        this.displayName = displayName;
        this.entity = entity;
    }

    @Override
    public void sendFeedback(Component message, boolean broadcastToOps) { output.sendFeedback(message, broadcastToOps); }
}
