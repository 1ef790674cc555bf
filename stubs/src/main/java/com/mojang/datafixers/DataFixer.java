// Stand-in for DataFixerUpper's DataFixer: runs the fixes between two data versions over a value.
package com.mojang.datafixers;

import com.mojang.serialization.Dynamic;

import java.util.List;

public class DataFixer {
    private final List<DataFix> fixes;

    DataFixer(List<DataFix> fixes) { this.fixes = List.copyOf(fixes); }

    /** Applies, in version order, each fix whose schema version is after version and at most newVersion. */
    @SuppressWarnings("unchecked")
    public <T> Dynamic<T> update(DSL.TypeReference type, Dynamic<T> input, int version, int newVersion) {
        Dynamic<?> value = input;
        for (DataFix fix : fixes) {
            int v = fix.getOutputSchema().getVersionKey();
            if (v > version && v <= newVersion) {
                value = fix.getRule().rewrite(new Typed<>(fix.getInputSchema().getType(type), value)).getValue();
            }
        }
        return (Dynamic<T>) value;
    }
}
