// Stand-in for DataFixerUpper's OpticFinder: names the field of a value a fix reads or replaces.
package com.mojang.datafixers;

import com.mojang.datafixers.types.Type;

/** A null field means the whole value (the remainder). */
public record OpticFinder<A>(String field, Type<A> type) {
}
