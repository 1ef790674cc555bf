// Stand-in for the host game's entity model set: layer definitions by layer, baked on request.
package app.render;

import java.util.HashMap;
import java.util.Map;

public class ModelSet {
    public final Map<ModelLayer, LayerDefinition> roots = new HashMap<>();

    public ModelSet() {
        // Only these seven layers are defined, so baking any other throws, whereas the game's set
        // defines every model layer.
        register(PartKey.PIG, LayerModel.createQuadruped(6));
        register(PartKey.MOOSHROOM, LayerModel.createQuadruped(12));
        register(PartKey.SHULKER, ShulkerModel.createBodyLayer());
        register(PartKey.PHANTOM, PhantomModel.createBodyLayer());
        register(PartKey.GLOW_ORB, OrbModel.createLayer());
        register(ModelLayer.PLAYER, PlayerModel.createMesh(false));
        register(ModelLayer.PLAYER_SLIM, PlayerModel.createMesh(true));
    }

    public void register(ModelLayer layer, LayerDefinition definition) { roots.put(layer, definition); }

    public ModelPart bakeLayer(ModelLayer layer) {
        LayerDefinition definition = roots.get(layer);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
        return definition.bakeRoot();
    }
}
