/*
 * Drives the mod once from start to finish and prints what each step produced: it starts a server
 * and client, initializes the mod, makes two operators and deops one by command, reloads data from
 * example/data, places the mod's column feature on a small floor, and opens the server list
 * screen. The server and client are created before the mod's init methods because those look them
 * up through getInstance.
 */
package app.render;

import com.mojang.authlib.GameProfile;
import java.nio.file.Path;
import java.util.Random;
import java.util.UUID;

/**
 * The game's part, in short: starts the stand-in game, loads the mod, and runs each step once.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        GameServer server = GameServer.start();
        // Must come before onInitialize, which hands this level to the FunctionLoader it creates;
        // function lines compile at that level, and deop needs 3.
        server.setFunctionPermissionLevel(3);
        Client client = Client.resetInstance();
        client.getWindow().setSize(854, 480);
        RenderMod mod = new RenderMod();
        mod.onInitialize();
        mod.onInitializeClient();

        for (String name : new String[] {"Alex", "Steve"}) {
            GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name);
            server.addKnownPlayer(profile);
            server.getPlayerManager().addToOperators(profile);
        }
        CommandSource operator = new CommandSource(server, 4, "Operator");
        // Returns 1, since only Alex is named; a target that is not an operator throws
        // CommandSyntaxException instead of returning 0.
        int removed = server.getCommandDispatcher().execute("deop Alex", operator);
        System.out.println("deop Alex: removed " + removed + ", feedback " + operator.feedback.get(0).getString()
                + ", operators left " + String.join(", ", server.getPlayerManager().getOpNames()));

        server.reloadResources(Path.of("example", "data")).join();
        // Assumes the FunctionLoader registered by onInitialize is the first reload listener.
        FunctionLoader functions = (FunctionLoader) server.reloadListeners.get(0);
        System.out.println("functions: " + functions.getFunctions().keySet() + ", tags " + functions.getTags().getAllTags().keySet());

        BlockPos origin = new BlockPos(0, 64, 0);
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                server.level.setBlock(new BlockPos(x, 60, z), Blocks.BLOCK_1.defaultBlockState(), 2);
            }
        }
        server.level.setBlock(origin.below(), Blocks.BLOCK_1.defaultBlockState(), 2);
        @SuppressWarnings("unchecked")
        Feature<ColumnConfig> column = (Feature<ColumnConfig>) Registries.FEATURE.get("render:column");
        boolean placed = column.place(new FeaturePlaceContext<>(server.level, origin, new Random(1), new ColumnConfig(3, 4, 3)));
        long columns = server.level.blocks.values().stream().filter(state -> state.is(Blocks.COLUMN)).count();
        System.out.println("column feature: placed " + placed + ", " + columns + " column caps");

        client.setScreen(client.serverListScreen.get());
        System.out.println("server list screen: " + client.screen.getClass().getSimpleName() + " with "
                + client.screen.children().size() + " widgets");
    }
}
