// Stand-in for the host game's pig renderer.
package app.render;

public class PigModelRenderer extends ModelRenderer<Mob, LayerModel<Mob>> {
    private static final ByteSource TEXTURE = new ByteSource("textures/entity/pig/pig.png");

    public PigModelRenderer(RendererProvider.RenderState context) {
        // Unlike the library's pig renderer, no saddle layer is added.
        super(context, new LayerModel<>(context.bakeLayer(PartKey.PIG)), 0.7F);
    }

    @Override
    public ByteSource getTextureLocation(Mob entity) { return TEXTURE; }
}
