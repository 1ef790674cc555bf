// Stand-in for DataFixerUpper's DSL: type references and the finders fixes use.
package com.mojang.datafixers;

import com.mojang.datafixers.types.Type;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;

import java.util.Optional;

public interface DSL {
    interface TypeReference {
        String typeName();
    }

    static <A> OpticFinder<A> fieldFinder(String name, Type<A> type) { return new OpticFinder<>(name, type); }

    static <A> Type<Pair<String, A>> named(String name, Type<A> element) {
        return new Type<>(name, d -> element.read(d).map(v -> Pair.of(name, v)));
    }

    static Type<String> string() { return new Type<>("string", DSL::readString); }

    /**
     * In DataFixerUpper the remainder excludes modelled fields; here a null field gives the whole
     * value.
     */
    static OpticFinder<Dynamic<?>> remainderFinder() { return new OpticFinder<>(null, new Type<>("remainder", Optional::of)); }

    private static <T> Optional<String> readString(Dynamic<T> d) { return d.getValue() == null ? Optional.empty() : d.getOps().getStringValue(d.getValue()); }
}
