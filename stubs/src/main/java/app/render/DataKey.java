// Stand-in for the host game's synced entity data key: an id and its serializer.
package app.render;

public class DataKey<T> {
    private final int id;
    private final DataSerializers.Serializer<T> serializer;

    public DataKey(int id, DataSerializers.Serializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    public int getId() { return id; }

    @Override
    public String toString() { return "DataKey[" + id + "]"; }
}
