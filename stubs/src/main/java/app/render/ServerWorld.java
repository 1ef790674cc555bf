// Stand-in for the host game's server-side level: a Level that is not client side, with players and entities by UUID.
package app.render;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public class ServerWorld extends World {
    public ServerWorld() { super(false); }

    public List<ServerPlayer> getPlayers() { return entities.stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).collect(Collectors.toList()); }

    @Nullable
    public Entity getEntity(UUID uuid) { return entities.stream().filter(e -> uuid.equals(e.getUUID())).findFirst().orElse(null); }
}
