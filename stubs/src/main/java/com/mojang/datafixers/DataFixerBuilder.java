// Stand-in for DataFixerUpper's DataFixerBuilder: collects schemas and fixes into a DataFixer.
package com.mojang.datafixers;

import com.mojang.datafixers.schemas.Schema;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiFunction;

public class DataFixerBuilder {
    private final List<DataFix> fixes = new ArrayList<>();
    private Schema last;

    /**
     * The real builder stores this data version; this stub ignores it.
     */
    public DataFixerBuilder(int dataVersion) {}

    public Schema addSchema(int version, BiFunction<Integer, Schema, Schema> factory) {
        last = factory.apply(version, last);
        return last;
    }

    public void addFixer(DataFix fix) { fixes.add(fix); }

    public DataFixer build() {
        fixes.sort(Comparator.comparingInt(f -> f.getOutputSchema().getVersionKey()));
        return new DataFixer(fixes);
    }
}
