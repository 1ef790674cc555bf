// Stand-in for DataFixerUpper's Type: a named shape of data that reads its value from a Dynamic.
package com.mojang.datafixers.types;

import com.mojang.datafixers.OpticFinder;
import com.mojang.datafixers.Typed;
import com.mojang.serialization.Dynamic;

import java.util.Optional;
import java.util.function.Function;

public class Type<A> {
    private final String name;
    private final Function<Dynamic<?>, Optional<A>> reader;

    public Type(String name, Function<Dynamic<?>, Optional<A>> reader) {
        this.name = name;
        this.reader = reader;
    }

    /** A type whose values are the data as it stands, such as an object holding further fields. */
    public static Type<Typed<?>> compound(String name) {
        Type<Typed<?>>[] self = new Type[1];
        self[0] = new Type<>(name, d -> d.getValue() == null ? Optional.empty() : Optional.of(new Typed<>(self[0], d)));
        return self[0];
    }

    public Optional<A> read(Dynamic<?> value) { return reader.apply(value); }

    public OpticFinder<Typed<?>> findField(String field) { return new OpticFinder<>(field, compound(name + "." + field)); }

    @Override
    public boolean equals(Object o) { return o instanceof Type<?> t && t.name.equals(name); }

    @Override
    public int hashCode() { return name.hashCode(); }

    @Override
    public String toString() { return name; }
}
