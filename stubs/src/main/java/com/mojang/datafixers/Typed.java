// Stand-in for DataFixerUpper's Typed: a value of a known type that fixes read and rewrite through finders.
package com.mojang.datafixers;

import com.mojang.datafixers.types.Type;
import com.mojang.serialization.Dynamic;

import java.util.NoSuchElementException;
import java.util.Optional;

public class Typed<A> {
    private final Type<A> type;
    private final Dynamic<?> value;

    public Typed(Type<A> type, Dynamic<?> value) {
        this.type = type;
        this.value = value;
    }

    public Type<A> getType() { return type; }

    public Dynamic<?> getValue() { return value; }

    @SuppressWarnings("unchecked")
    public <B> Optional<B> getOptional(OpticFinder<B> finder) {
        if (finder.field() == null) return Optional.of((B) value);
        return value.getElement(finder.field()).flatMap(finder.type()::read);
    }

    public <B> B get(OpticFinder<B> finder) {
        return getOptional(finder).orElseThrow(() -> new NoSuchElementException("No " + finder.field() + " in " + value));
    }

    /** The field as a typed value, an empty map when it is absent. */
    public Typed<?> getOrCreateTyped(OpticFinder<?> finder) {
        Dynamic<?> field = value.getElement(finder.field()).<Dynamic<?>>map(d -> d).orElse(value.emptyMap());
        return new Typed<>(finder.type(), field);
    }

    /** Replaces the field (or the whole value for the remainder) with a Typed or Dynamic. */
    public <B> Typed<A> set(OpticFinder<B> finder, B newValue) {
        Dynamic<?> replacement = newValue instanceof Typed<?> t ? t.value : (Dynamic<?>) newValue;
        return new Typed<>(type, finder.field() == null ? replacement : value.set(finder.field(), replacement));
    }
}
