// Stand-in for the host game's item model lookup: the model registered for an enchantment's icon, or a missing-texture model.
package app.render;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemModelShaper {
    private final Map<Enchantment, BakedModel> models = new HashMap<>();
    private final BakedModel missing = new BakedModel.Simple(new Sprite(new ByteSource("missingno"), 16, 16, 0.0F, 1.0F, 0.0F, 1.0F), List.of());

    public void register(Enchantment enchantment, BakedModel model) { models.put(enchantment, model); }

    public BakedModel getModel(Enchantment enchantment) { return models.getOrDefault(enchantment, missing); }
}
