// Stand-in for the host game's entity renderer factory and the context it is given.
package app.render;

@FunctionalInterface
public interface RendererProvider<T extends Entity> {
    EntityRenderer<T> create(RenderState context);

    class RenderState {
        private final EntityRenderDispatcher dispatcher;

        public RenderState(EntityRenderDispatcher dispatcher) { this.dispatcher = dispatcher; }

        public ModelPart bakeLayer(ModelLayer layer) { return dispatcher.getModelLayers().bakeLayer(layer); }
    }
}
