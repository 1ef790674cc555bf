// Stand-in for the host game's game event: a named happening that vibration listeners notice.
package app.render;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(GameEvent.Adapter.class)
public class GameEvent {
    public static final GameEvent EXPLODE = register("explode");
    public static final GameEvent FLUID_PICKUP = register("fluid_pickup");
    public static final GameEvent FLUID_PLACE = register("fluid_place");
    public static final GameEvent BLOCK_DESTROY = register("block_destroy");
    private final String name;

    /**
     * Only a name is kept here; the game's game events also carry the radius within which
     * listeners notice them.
     */
    public GameEvent(String name) { this.name = name; }

    private static GameEvent register(String name) { return Registry.GAME_EVENT.register(name, new GameEvent(name)); }

    public String getName() { return name; }

    @Override
    public String toString() { return "GameEvent{" + name + "}"; }

    /** Gson writes a game event as its registry id and reads the registered instance back. */
    public static class Adapter extends TypeAdapter<GameEvent> {
        @Override
        public void write(JsonWriter out, GameEvent event) throws IOException { out.value(Registry.GAME_EVENT.getId(event)); }

        @Override
        public GameEvent read(JsonReader in) throws IOException {
            String id = in.nextString();
            GameEvent event = Registry.GAME_EVENT.get(id);
            if (event == null) throw new JsonParseException("Unknown game event: " + id);
            return event;
        }
    }
}
