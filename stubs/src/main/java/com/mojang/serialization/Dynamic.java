// Stand-in for DataFixerUpper's Dynamic: a value together with the ops that read and write it.
package com.mojang.serialization;

import java.util.Optional;

/** value is null for a field {@link #get} did not find. */
public record Dynamic<T>(DynamicOps<T> getOps, T getValue) {
    public Dynamic<T> get(String key) { return new Dynamic<>(getOps, getValue == null ? null : getOps.get(getValue, key).orElse(null)); }

    public Optional<Dynamic<T>> getElement(String key) { return getValue == null ? Optional.empty() : getOps.get(getValue, key).map(v -> new Dynamic<>(getOps, v)); }

    public int asInt(int defaultValue) { return getValue == null ? defaultValue : getOps.getNumberValue(getValue).map(Number::intValue).orElse(defaultValue); }

    public Dynamic<T> createInt(int v) { return new Dynamic<>(getOps, getOps.createInt(v)); }

    public Dynamic<T> createString(String v) { return new Dynamic<>(getOps, getOps.createString(v)); }

    public Dynamic<T> emptyMap() { return new Dynamic<>(getOps, getOps.emptyMap()); }

    @SuppressWarnings("unchecked")
    public Dynamic<T> set(String key, Dynamic<?> v) { return new Dynamic<>(getOps, getOps.set(getValue, key, (T) v.getValue)); }
}
