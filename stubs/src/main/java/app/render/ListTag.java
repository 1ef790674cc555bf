// Stand-in for the host game's NBT list tag: tags of one type in order.
package app.render;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps tags of one type in order; the first element's type fixes that type, and adding a
 * different type throws.
 */
public class ListTag {
    private final List<Object> items = new ArrayList<>();

    public boolean add(Object tag) {
        if (!items.isEmpty() && CompoundTag.typeOf(tag) != getElementType()) throw new UnsupportedOperationException("Mixed tag types in a list");
        return items.add(tag);
    }

    public int size() { return items.size(); }

    public int getElementType() { return items.isEmpty() ? 0 : CompoundTag.typeOf(items.get(0)); }

    public CompoundTag getCompound(int index) {
        return index >= 0 && index < items.size() && items.get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public ListTag copy() {
        ListTag out = new ListTag();
        items.forEach(v -> out.items.add(CompoundTag.copyValue(v)));
        return out;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        items.forEach(v -> sb.append(sb.length() > 1 ? "," : "").append(CompoundTag.asString(v)));
        return sb.append(']').toString();
    }
}
