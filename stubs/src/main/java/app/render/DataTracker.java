// Stand-in for the host game's synced entity data: values by key, dirty flags, and change callbacks.
package app.render;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DataTracker {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Entity entity;
    private final Map<DataKey<?>, Entry<?>> entries = new LinkedHashMap<>();
    private boolean dirty;

    public DataTracker(Entity entity) { this.entity = entity; }

    /**
     * The owner class is ignored and ids come from one counter shared by every class, whereas the
     * host game numbers keys separately along each entity class hierarchy.
     */
    public static <T> DataKey<T> defineKey(Class<? extends Entity> owner, DataSerializers.Serializer<T> serializer) {
        return new DataKey<>(NEXT_KEY.getAndIncrement(), serializer);
    }

    public <T> void define(DataKey<T> key, T value) {
        if (entries.containsKey(key)) throw new IllegalArgumentException("Duplicate id value for " + key);
        entries.put(key, new Entry<>(key, value));
    }

    @SuppressWarnings("unchecked")
    private <T> Entry<T> entry(DataKey<T> key) {
        Entry<T> entry = (Entry<T>) entries.get(key);
        if (entry == null) throw new IllegalArgumentException("Unknown data key " + key);
        return entry;
    }

    public <T> T get(DataKey<T> key) { return entry(key).value; }

    public <T> void set(DataKey<T> key, T value) {
        Entry<T> entry = entry(key);
        if (!java.util.Objects.equals(entry.value, value)) {
            entry.value = value;
            entry.dirty = true;
            dirty = true;
            if (entity != null) entity.onSyncedDataUpdated(key);
        }
    }

    public boolean isDirty() { return dirty; }

    public boolean isEmpty() { return entries.isEmpty(); }

    public List<Entry<?>> getAll() { return new ArrayList<>(entries.values()); }

    public List<Entry<?>> packDirty() {
        List<Entry<?>> out = new ArrayList<>();
        for (Entry<?> entry : entries.values()) {
            if (entry.dirty) {
                out.add(entry);
                entry.dirty = false;
            }
        }
        dirty = false;
        return out;
    }

    public static final class Entry<T> {
        public final DataKey<T> key;
        private T value;
        private boolean dirty;

        Entry(DataKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public T getValue() { return value; }
    }
}
