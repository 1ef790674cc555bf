// Stand-in for the host game's server address: host and port parsed from "host[:port]".
package app.render;

public final class ServerAddress {
    public static final int DEFAULT_PORT = 25565;
    private static final ServerAddress INVALID = new ServerAddress("server.invalid", DEFAULT_PORT);
    private final String host;
    private final int port;

    public ServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() { return host; }

    public int getPort() { return port; }

    /** An unparsable address gives the placeholder host "server.invalid". */
    public static ServerAddress parse(String text) {
        ServerAddress address = tryParse(text);
        return address == null ? INVALID : address;
    }

    public static boolean isValidAddress(String text) { return tryParse(text) != null; }

    private static ServerAddress tryParse(String text) {
        // Bracketed IPv6 hosts, which the game accepts, fail here, because the last colon splits
        // them and the host pattern rejects brackets and colons.
        String trimmed = text.trim();
        int colon = trimmed.lastIndexOf(':');
        String host = colon < 0 ? trimmed : trimmed.substring(0, colon);
        int port = DEFAULT_PORT;
        if (colon >= 0) {
            try {
                port = Integer.parseInt(trimmed.substring(colon + 1));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (!host.matches("[\\p{L}\\p{N}._-]+") || port < 1 || port > 65535) return null;
        return new ServerAddress(host, port);
    }

    @Override
    public String toString() { return host + ":" + port; }
}
