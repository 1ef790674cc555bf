// Stand-in for the host game's passengers packet: a vehicle id and the ids riding it.
package app.render;

public class PassengersPacket implements Packet<PacketListener> {
    public final int vehicleId;
    public final int[] passengerIds;

    public PassengersPacket(Entity vehicle) {
        this.vehicleId = vehicle.getId();
        this.passengerIds = vehicle.getPassengers().stream().mapToInt(Entity::getId).toArray();
    }
}
