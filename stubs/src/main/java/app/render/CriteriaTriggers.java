// Stand-in for the host game's advancement triggers: each known by id and recording what fired it.
package app.render;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CriteriaTriggers {
    private static final Map<ByteSource, Trigger> TRIGGERS = new HashMap<>();
    public static final Trigger FILLED_BUCKET = register("filled_bucket");
    public static final Trigger PLACED_BLOCK = register("placed_block");

    private CriteriaTriggers() {}

    public static Trigger register(String name) {
        Trigger trigger = new Trigger(new ByteSource("minecraft", name));
        TRIGGERS.put(trigger.getId(), trigger);
        return trigger;
    }

    /** Null for an unknown id. */
    public static Trigger get(ByteSource id) { return TRIGGERS.get(id); }

    public static class Trigger {
        private final ByteSource id;
        private final List<List<Object>> fired = new ArrayList<>();

        public Trigger(ByteSource id) { this.id = id; }

        public ByteSource getId() { return id; }

        public void trigger(ServerPlayer player, Object... details) {
            List<Object> event = new ArrayList<>();
            event.add(player);
            event.addAll(List.of(details));
            fired.add(event);
        }

        /** Each firing: the player, then the details it was fired with. */
        public List<List<Object>> getFired() { return fired; }
    }
}
