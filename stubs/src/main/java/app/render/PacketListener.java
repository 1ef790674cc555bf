// Stand-in for the host game's packet listener: receives the packets handed to it.
package app.render;

public interface PacketListener {
    void handle(Packet<?> packet);
}
