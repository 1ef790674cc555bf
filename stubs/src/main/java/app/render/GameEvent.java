// Stand-in for the host game's game event: a named happening that vibration listeners notice.
package app.render;

public class GameEvent {
    public static final GameEvent EXPLODE = register("explode", 16);
    public static final GameEvent FLUID_PICKUP = register("fluid_pickup", 16);
    public static final GameEvent FLUID_PLACE = register("fluid_place", 16);
    public static final GameEvent BLOCK_PLACE = register("block_place", 16);
    public static final GameEvent BLOCK_DESTROY = register("block_destroy", 16);
    private final String name;
    private final int range;

    public GameEvent(String name, int range) {
        this.name = name;
        this.range = range;
    }

    private static GameEvent register(String name, int range) { return Registry.GAME_EVENT.register(name, new GameEvent(name, range)); }

    public String getName() { return name; }
    public int getRange() { return range; }

    @Override
    public String toString() { return "GameEvent{" + name + "}"; }
}
