// Stand-in for DataFixerUpper's Codec: encodes a value to a data format and decodes it back.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    default MapCodec<A> fieldOf(String name) { return MapCodec.field(name, this); }

    default Codec<A> stable() { return this; }

    /** A conversion that throws while decoding makes a decode error. */
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<S>() {
            @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) { return self.encodeStart(ops, from.apply(input)); }

            @Override
            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
                // The library's xmap catches nothing, so an exception from the conversion reaches
                // the caller.
                try {
                    return self.parse(ops, input).map(to);
                } catch (RuntimeException e) {
                    return DataResult.error(String.valueOf(e.getMessage()));
                }
            }
        };
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> input) {
                List<T> out = new ArrayList<>();
                // A failing element throws IllegalStateException here, where the library's list
                // codec returns an error result.
                for (A a : input) out.add(self.encodeStart(ops, a).getOrThrow());
                return DataResult.success(ops.createList(out));
            }

            @Override
            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                Optional<List<T>> list = ops.getList(input);
                if (list.isEmpty()) return DataResult.error("Not a list: " + input);
                List<A> out = new ArrayList<>();
                // Stops at the first bad element and keeps only its message; the library decodes
                // the rest and keeps a partial list.
                for (T t : list.get()) {
                    DataResult<A> r = self.parse(ops, t);
                    if (!r.isSuccess()) return DataResult.error(r.message());
                    out.add(r.value());
                }
                return DataResult.success(out);
            }
        };
    }

    /** A codec from a writer and a reader that gives empty for input it cannot read. */
    static <A> Codec<A> of(String kind, BiFunction<DynamicOps<Object>, A, Object> write, BiFunction<DynamicOps<Object>, Object, Optional<A>> read) {
        return new Codec<>() {
            @SuppressWarnings("unchecked")
            @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return DataResult.success((T) write.apply((DynamicOps<Object>) ops, input)); }

            @SuppressWarnings("unchecked")
            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return read.apply((DynamicOps<Object>) ops, input).map(DataResult::success).orElseGet(() -> DataResult.error("Not " + kind + ": " + input));
            }
        };
    }

    Codec<String> STRING = of("a string", DynamicOps::createString, DynamicOps::getStringValue);
    Codec<Double> DOUBLE = of("a number", DynamicOps::createNumeric, (ops, t) -> ops.getNumberValue(t).map(Number::doubleValue));
    Codec<Integer> INT = of("a number", DynamicOps::createNumeric, (ops, t) -> ops.getNumberValue(t).map(Number::intValue));

    /** Always decodes to value; encodes as an empty map. */
    static <A> Codec<A> unit(A value) { return of("", (ops, a) -> ops.emptyMap(), (ops, t) -> Optional.of(value)); }
}
