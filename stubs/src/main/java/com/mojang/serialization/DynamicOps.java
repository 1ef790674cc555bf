// Stand-in for DataFixerUpper's DynamicOps: how to build and read one data format.
package com.mojang.serialization;

import java.util.List;
import java.util.Optional;

public interface DynamicOps<T> {
    T createNumeric(Number value);

    T createString(String value);

    T createList(List<T> values);

    T emptyMap();

    Optional<Number> getNumberValue(T input);

    Optional<String> getStringValue(T input);

    Optional<List<T>> getList(T input);

    /** Empty when input is no map or has no such key. */
    Optional<T> get(T input, String key);

    /** A copy of the map with key set; a non-map input is replaced by a new map. */
    T set(T map, String key, T value);

    default T createInt(int value) { return createNumeric(value); }
}
