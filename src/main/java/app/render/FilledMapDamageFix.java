/*
 * Data fix that copies the Damage value of each "minecraft:filled_map" item stack into a "map"
 * entry of its tag. Other stacks pass through unchanged. It matches the id with a typed field
 * finder and rewrites only the tag.
 */
package app.render;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.OpticFinder;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.Typed;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;

import java.util.Objects;
import java.util.Optional;

public class FilledMapDamageFix extends DataFix
{

    public FilledMapDamageFix(Schema schema, boolean changesType)
    {
        super(schema, changesType);
    }

    @Override
    public TypeRewriteRule makeRule()
    {
        Type type = this.getInputSchema().getType(TypeReferences.ITEM_STACK);
        // Yields a pair whose second part is the namespaced id text compared below.
        OpticFinder optic = DSL.fieldFinder("id", DSL.named(TypeReferences.ITEM_NAME.typeName(), NamespacedSchema.namespacedString()));
        OpticFinder optic1 = type.findField("tag");
        return this.fixTypeEverywhereTyped("ItemInstanceMapIdFix", type, (typed) ->
        {
            Optional optional = typed.getOptional(optic);
            if (optional.isPresent() && Objects.equals(((Pair) optional.get()).getSecond(), "minecraft:filled_map"))
            {
                Dynamic dynamic = (Dynamic) typed.get(DSL.remainderFinder());
                // Creates the tag if the stack has none.
                Typed typed1 = typed.getOrCreateTyped(optic1);
                Dynamic dynamic1 = (Dynamic) typed1.get(DSL.remainderFinder());
                // A missing Damage reads as 0, and Damage 5 gives map 5. Damage itself stays on
                // the stack.
                dynamic1 = dynamic1.set("map", dynamic1.createInt(dynamic.get("Damage").asInt(0)));
                return typed.set(optic1, typed1.set(DSL.remainderFinder(), dynamic1));
            } else
            {
                return typed;
            }
        });
    }

}
