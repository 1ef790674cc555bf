// Stand-in for the host game's network byte buffer under its other name.
package app.render;

public class PacketByteBuf extends FriendlyByteBuf {
}
