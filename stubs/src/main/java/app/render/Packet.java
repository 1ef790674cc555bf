// Stand-in for the host game's network packet: writes its payload to a buffer and is handed to a listener.
package app.render;

public interface Packet<T extends PacketListener> {
    default void write(FriendlyByteBuf buf) {}

    default void accept(T listener) { listener.handle(this); }
}
