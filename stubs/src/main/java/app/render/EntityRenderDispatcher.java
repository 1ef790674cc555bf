// Stand-in for the host game's entity render dispatcher: the model layers and the renderer per entity type.
package app.render;

import java.util.HashMap;
import java.util.Map;

public class EntityRenderDispatcher {
    private final ModelLoader.LayerSet modelLayers = new ModelLoader.LayerSet();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public ModelLoader.LayerSet getModelLayers() { return modelLayers; }

    public RendererProvider.RenderState getContext() { return new RendererProvider.RenderState(this); }

    public <T extends Entity> void register(EntityType<? extends T> type, RendererProvider<T> provider) {
        renderers.put(type, provider.create(getContext()));
    }

    public EntityRenderer<?> getRenderer(EntityType<?> type) { return renderers.get(type); }
}
