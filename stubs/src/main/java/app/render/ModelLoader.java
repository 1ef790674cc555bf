// Stand-in for the host game's entity renderer manager, other name of EntityRenderDispatcher.
package app.render;

public class ModelLoader extends EntityRenderDispatcher {
    public RendererProvider.RenderState getModelParts() { return getContext(); }

    public static class LayerSet extends ModelSet {
        public ModelPart bake(ModelLayer layer) { return bakeLayer(layer); }
    }
}
