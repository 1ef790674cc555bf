// Stand-in for the host game's map contents: 128x128 colour bytes, decorations, and which tracking players still need an update.
package app.render;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class MapData {
    public static final int SIZE = 128;
    public final byte[] colors = new byte[SIZE * SIZE];
    private final List<MapDecoration> decorations = new ArrayList<>();
    private final Map<ServerPlayer, Boolean> dirtyFor = new LinkedHashMap<>();

    public List<MapDecoration> getDecorations() { return decorations; }

    public void setColor(int x, int z, byte color) {
        colors[x + z * SIZE] = color;
        markDirty();
    }

    public void markDirty() { dirtyFor.replaceAll((player, dirty) -> true); }

    /** A player seen for the first time gets the whole map on the next update. */
    public void updateTracking(ServerPlayer player, ItemStack stack) { dirtyFor.putIfAbsent(player, true); }

    @Nullable
    public Packet<?> createUpdatePacket(int mapId, ServerPlayer player) {
        if (!Boolean.TRUE.equals(dirtyFor.replace(player, false))) return null;
        return new UpdatePacket(mapId, colors.clone(), List.copyOf(decorations));
    }

    public static class UpdatePacket implements Packet<PacketListener> {
        public final int mapId;
        public final byte[] colors;
        public final List<MapDecoration> decorations;

        public UpdatePacket(int mapId, byte[] colors, List<MapDecoration> decorations) {
            this.mapId = mapId;
            this.colors = colors;
            this.decorations = decorations;
        }
    }
}
