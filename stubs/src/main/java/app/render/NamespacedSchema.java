// Stand-in for the host game's data-fixer schema whose ids are namespaced strings.
package app.render;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;

public class NamespacedSchema extends Schema {
    public NamespacedSchema(int versionKey, Schema parent) { super(versionKey, parent); }

    /** "stone" becomes "minecraft:stone"; an id with a namespace is kept. */
    public static String ensureNamespaced(String id) { return id.contains(":") ? id : "minecraft:" + id; }

    /** A string read with the default namespace added when it has none. */
    public static Type<String> namespacedString() {
        Type<String> string = DSL.string();
        return new Type<>("namespaced_string", d -> string.read(d).map(NamespacedSchema::ensureNamespaced));
    }
}
