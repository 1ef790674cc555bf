/*
 * Packet with no payload: reading and writing do nothing, and accept just hands it to the
 * listener.
 */
package app.render;

public class EmptyPacket implements Packet<PacketListener> {

		public EmptyPacket() {
		}

	public EmptyPacket(FriendlyByteBuf friendlyByteBuf) {
	}

	@Override
	public void write(FriendlyByteBuf friendlyByteBuf) {
	}

	@Override
	public void accept(PacketListener listener) {
		listener.handle(this);
	}
}
