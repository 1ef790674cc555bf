// Stand-in for the host game's block entity renderer factory and the context it is given.
package app.render;

public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    class Context {
        private final ModelSet models;
        private final Font font;

        public Context(ModelSet models, Font font) {
            this.models = models;
            this.font = font;
        }

        public ModelPart bakeLayer(ModelLayer layer) { return models.bakeLayer(layer); }
        public Font getTextRenderer() { return font; }
    }
}
