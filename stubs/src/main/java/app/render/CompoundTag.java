// Stand-in for the host game's NBT compound tag: a map of named tags with typed access and text form.
package app.render;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    /** The tag type ids: 1 byte, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array. */
    public static int typeOf(Object v) {
        // Shorts, byte arrays and long arrays fall to 0 here, where the game gives them 2, 7 and
        // 12.
        return v instanceof Byte ? 1 : v instanceof Integer ? 3 : v instanceof Long ? 4 : v instanceof Float ? 5 : v instanceof Double ? 6
                : v instanceof String ? 8 : v instanceof ListTag ? 9 : v instanceof CompoundTag ? 10 : v instanceof int[] ? 11 : 0;
    }

    public Object get(String key) { return tags.get(key); }

    public void put(String key, Object tag) { tags.put(key, tag); }

    public boolean contains(String key) { return tags.containsKey(key); }

    /** Type 99 matches any number. */
    public boolean contains(String key, int type) {
        int t = typeOf(tags.get(key));
        return t == type || type == 99 && t >= 1 && t <= 6;
    }

    public void putInt(String key, int v) { tags.put(key, v); }

    public void putFloat(String key, float v) { tags.put(key, v); }

    public void putString(String key, String v) { tags.put(key, v); }

    public void putBoolean(String key, boolean v) { tags.put(key, (byte) (v ? 1 : 0)); }

    public void putUUID(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        tags.put(key, new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    private Number number(String key) { return tags.get(key) instanceof Number n ? n : 0; }

    public int getInt(String key) { return number(key).intValue(); }

    public float getFloat(String key) { return number(key).floatValue(); }

    public boolean getBoolean(String key) { return number(key).byteValue() != 0; }

    public String getString(String key) { return tags.get(key) instanceof String s ? s : ""; }

    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag getList(String key, int elementType) {
        return tags.get(key) instanceof ListTag l && (l.size() == 0 || l.getElementType() == elementType) ? l : new ListTag();
    }

    public boolean hasUUID(String key) { return tags.get(key) instanceof int[] a && a.length == 4; }

    public UUID getUUID(String key) {
        int[] a = (int[]) tags.get(key);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public CompoundTag copy() {
        CompoundTag out = new CompoundTag();
        tags.forEach((k, v) -> out.tags.put(k, copyValue(v)));
        return out;
    }

    static Object copyValue(Object v) {
        return v instanceof CompoundTag c ? c.copy() : v instanceof ListTag l ? l.copy() : v instanceof int[] a ? a.clone() : v;
    }

    /**
     * Equality compares text forms, so the same entries put in a different order are unequal,
     * while the game's CompoundTag compares its maps and ignores order.
     */
    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag c && toString().equals(c.toString()); }

    @Override
    public int hashCode() { return toString().hashCode(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        tags.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k.matches("[A-Za-z0-9._+-]+") ? k : quote(k)).append(':').append(asString(v)));
        return sb.append('}').toString();
    }

    static String quote(String s) { return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }

    static String asString(Object v) {
        if (v instanceof int[] a) return "[I;" + String.join(",", java.util.Arrays.stream(a).mapToObj(String::valueOf).toList()) + "]";
        return v instanceof Byte ? v + "b" : v instanceof Long ? v + "L" : v instanceof Float ? v + "f" : v instanceof Double ? v + "d"
                : v instanceof String s ? quote(s) : String.valueOf(v);
    }
}
