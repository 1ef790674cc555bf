// Stand-in for DataFixerUpper's Schema: one data version and the types it knows by reference.
package com.mojang.datafixers.schemas;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.types.Type;

import java.util.HashMap;
import java.util.Map;

public class Schema {
    private final int versionKey;
    private final Schema parent;
    private final Map<String, Type<?>> types = new HashMap<>();

    public Schema(int versionKey, Schema parent) {
        this.versionKey = versionKey;
        this.parent = parent;
    }

    public int getVersionKey() { return versionKey; }

    public Schema getParent() { return parent; }

    /** Every reference names an object type; the same reference gives an equal type in every schema. */
    public Type<?> getType(DSL.TypeReference type) { return types.computeIfAbsent(type.typeName(), Type::compound); }
}
