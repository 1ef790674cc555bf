// Stand-in for the host game's sign materials: one atlas material per wood type.
package app.render;

import java.util.HashMap;
import java.util.Map;

public class SignMaterials {
    public static final ByteSource SIGN_ATLAS = new ByteSource("textures/atlas/signs.png");
    private static final Map<WoodType, SpriteMaterials> MATERIALS = new HashMap<>();

    public static SpriteMaterials forWoodType(WoodType woodType) {
        return MATERIALS.computeIfAbsent(woodType, w -> new SpriteMaterials(SIGN_ATLAS, new ByteSource("entity/signs/" + w.name())));
    }
}
