// Stand-in for the host game's saved server list: kept in servers.json in the game directory.
package app.render;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ServerStore {
    private final Client client;
    private final List<ServerInfo> servers = new ArrayList<>();

    public ServerStore(Client client) { this.client = client; }

    /**
     * The game keeps this list as NBT in servers.dat, with name, ip and an acceptTextures flag,
     * but this stub uses JSON.
     */
    public Path file() { return client.gameDirectory.resolve("servers.json"); }

    public void load() {
        servers.clear();
        try {
            if (!Files.exists(file())) return;
            for (var element : JsonParser.parseString(Files.readString(file(), StandardCharsets.UTF_8)).getAsJsonArray()) {
                JsonObject json = element.getAsJsonObject();
                ServerInfo server = new ServerInfo(json.get("name").getAsString(), json.get("address").getAsString(), false);
                server.setResourcePackStatus(ServerData.ResourcePackStatus.valueOf(json.get("resourcePack").getAsString()));
                servers.add(server);
            }
        } catch (IOException e) {
            // The game logs a failed load and carries on, but this stub throws.
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        JsonArray array = new JsonArray();
        for (ServerInfo server : servers) {
            JsonObject json = new JsonObject();
            json.addProperty("name", server.name);
            json.addProperty("address", server.address);
            json.addProperty("resourcePack", server.getResourcePackStatus().name());
            array.add(json);
        }
        try {
            Files.createDirectories(client.gameDirectory);
            Files.writeString(file(), new Gson().toJson(array), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int size() { return servers.size(); }

    public ServerInfo get(int index) { return servers.get(index); }

    public void add(ServerInfo server) { servers.add(server); }

    public void remove(ServerInfo server) { servers.remove(server); }

    public int indexOf(ServerInfo server) { return servers.indexOf(server); }
}
