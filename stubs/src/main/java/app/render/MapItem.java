// Stand-in for the host game's filled map item: the map id in the stack's tag and the map data each level keeps by id.
package app.render;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

public class MapItem extends Item {
    private static final Map<Level, Map<Integer, MapData>> MAPS = new WeakHashMap<>();

    public MapItem(Properties properties) { super(properties); }

    @Nullable
    public static Integer getMapId(ItemStack stack) {
        CompoundTag tag = stack.getTag();
        return tag != null && tag.contains("map", 99) ? tag.getInt("map") : null;
    }

    @Nullable
    public static synchronized MapData getMapData(@Nullable Integer id, Level level) {
        Map<Integer, MapData> maps = MAPS.get(level);
        return id == null || maps == null ? null : maps.get(id);
    }

    public static synchronized void putMapData(Level level, int id, MapData data) {
        MAPS.computeIfAbsent(level, l -> new HashMap<>()).put(id, data);
    }

    /** A stack of this item showing the map with the given id. */
    public ItemStack createStack(int id) {
        ItemStack stack = new ItemStack(this);
        stack.getOrCreateTag().putInt("map", id);
        return stack;
    }
}
