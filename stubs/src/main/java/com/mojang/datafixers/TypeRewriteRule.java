// Stand-in for DataFixerUpper's TypeRewriteRule: rewrites typed values.
package com.mojang.datafixers;

@FunctionalInterface
public interface TypeRewriteRule {
    /** Returns the input unchanged when the rule does not apply to its type. */
    Typed<?> rewrite(Typed<?> input);
}
