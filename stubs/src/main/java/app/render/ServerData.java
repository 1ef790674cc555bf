// Stand-in for the host game's stored server entry: name, address and resource pack choice.
package app.render;

/**
 * Holds a server's name, address and LAN flag, with the resource pack choice starting at prompt.
 */
public class ServerData {
    public String name;
    public String address;
    public boolean lan;
    private ResourcePackStatus resourcePackStatus = ResourcePackStatus.PROMPT;

    public enum ResourcePackStatus {
        ENABLED("enabled"), DISABLED("disabled"), PROMPT("prompt");

        private final Component name;

        ResourcePackStatus(String key) { this.name = new TranslatableComponent("addServer.resourcePack." + key); }

        public Component getName() { return name; }
    }

    public ServerData(String name, String address, boolean lan) {
        this.name = name;
        this.address = address;
        this.lan = lan;
    }

    public ResourcePackStatus getResourcePackStatus() { return resourcePackStatus; }

    public void setResourcePackStatus(ResourcePackStatus status) { this.resourcePackStatus = status; }

    public void copyFrom(ServerData other) {
        name = other.name;
        address = other.address;
        resourcePackStatus = other.resourcePackStatus;
    }
}
