// Stand-in for the host game's server: its command dispatcher, player list, known players and function permission level.
package app.render;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.datafixers.DataFixerBuilder;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

public class GameServer {
    private static GameServer instance = new GameServer();

    public final List<ReloadListener> reloadListeners = new ArrayList<>();
    public final DataFixerBuilder dataFixer = new DataFixerBuilder(DATA_VERSION);
    public final ServerLevel level = new ServerLevel();
    public static final int DATA_VERSION = 2;

    /** The running server, as the game hands it to the mod. */
    public static GameServer getInstance() { return instance; }

    /** Starts a new server with fresh state and makes it the running one. */
    public static GameServer start() { return instance = new GameServer(); }

    public void addReloadListener(ReloadListener listener) { reloadListeners.add(listener); }

    /** Reloads every listener from a data folder, the barrier opening once all have prepared. */
    public CompletableFuture<Void> reloadResources(Path dataFolder) {
        ResourceManager resources = new ResourceManager(dataFolder);
        ReloadListener.Barrier barrier = new ReloadListener.Barrier() {
            public <T> CompletableFuture<T> waitFor(T prepared) { return CompletableFuture.completedFuture(prepared); }
        };
        return CompletableFuture.allOf(reloadListeners.stream().map(l -> l.reload(barrier, resources, EmptyProfiler.INSTANCE, EmptyProfiler.INSTANCE, Runnable::run, Runnable::run)).toArray(CompletableFuture[]::new));
    }

    private final CommandDispatcher<CommandSource> commands = new CommandDispatcher<>();
    private final PlayerManager playerManager = new PlayerManager();
    private final Map<String, GameProfile> knownPlayers = new LinkedHashMap<>();
    private int functionPermissionLevel = 2;
    private int operatorRefreshes;

    public CommandDispatcher<CommandSource> getCommandDispatcher() { return commands; }

    /**
     * The same dispatcher, seen by the full source that functions run with; safe because every
     * CommandSourceStack is a CommandSource.
     */
    @SuppressWarnings("unchecked")
    public CommandDispatcher<CommandSourceStack> getFunctionDispatcher() { return (CommandDispatcher<CommandSourceStack>) (Object) commands; }

    public PlayerManager getPlayerManager() { return playerManager; }

    public int getFunctionPermissionLevel() { return functionPermissionLevel; }

    public void setFunctionPermissionLevel(int level) { this.functionPermissionLevel = level; }

    public void addKnownPlayer(GameProfile profile) { knownPlayers.put(profile.getName().toLowerCase(Locale.ROOT), profile); }

    public Collection<GameProfile> getKnownPlayers() { return List.copyOf(knownPlayers.values()); }

    /** Looks a name up ignoring case. */
    public Optional<GameProfile> getKnownPlayer(String name) { return Optional.ofNullable(knownPlayers.get(name.toLowerCase(Locale.ROOT))); }

    /** Re-sends the operator status to the players after the operator list changed. */
    public void refreshOperators(CommandSource source) { operatorRefreshes++; }

    public int getOperatorRefreshes() { return operatorRefreshes; }
}
