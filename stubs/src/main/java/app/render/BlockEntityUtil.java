// Stand-in for the host game's access to a level's entry lookup: one lookup per level object.
package app.render;

import java.util.Map;
import java.util.WeakHashMap;

public final class BlockEntityUtil {
    private static final Map<Level, BlockEntityLookup> LOOKUPS = new WeakHashMap<>();

    private BlockEntityUtil() {
    }

    public static synchronized BlockEntityLookup getBlockEntities(Level level) {
        return LOOKUPS.computeIfAbsent(level, l -> new BlockEntityLookup());
    }
}
