// Stand-in for DataFixerUpper's DataFix: one upgrade step, made into a rewrite rule on demand.
package com.mojang.datafixers;

import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;

import java.util.function.Function;

public abstract class DataFix {
    private final Schema outputSchema;
    private TypeRewriteRule rule;

    public DataFix(Schema outputSchema, boolean changesType) {
        this.outputSchema = outputSchema;
    }

    protected abstract TypeRewriteRule makeRule();

    public final TypeRewriteRule getRule() {
        if (rule == null) rule = makeRule();
        return rule;
    }

    public Schema getOutputSchema() { return outputSchema; }

    /**
     * The parent is used whenever one exists; the library uses it only when changesType, ignored
     * here, is true.
     */
    public Schema getInputSchema() { return outputSchema.getParent() != null ? outputSchema.getParent() : outputSchema; }

    protected TypeRewriteRule fixTypeEverywhereTyped(String name, Type<?> type, Function<Typed<?>, Typed<?>> rewrite) {
        return input -> input.getType().equals(type) ? rewrite.apply(input) : input;
    }
}
