// Stand-in for the host game's data-fixer type references.
package app.render;

import com.mojang.datafixers.DSL;

public final class TypeReferences {
    public static final DSL.TypeReference ITEM_STACK = () -> "item_stack";
    public static final DSL.TypeReference ITEM_NAME = () -> "item_name";

    private TypeReferences() {}
}
