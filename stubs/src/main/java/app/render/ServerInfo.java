// Stand-in for the host game's server entry, other name of ServerData.
package app.render;

public class ServerInfo extends ServerData {
    public ServerInfo(String name, String address, boolean lan) { super(name, address, lan); }
}
