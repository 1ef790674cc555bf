// Stand-in for the host game's mooshroom renderer.
package app.render;

public class MooshroomEntityRenderer extends MobRenderer<Mob, MooshroomModel<Mob>> {
    /**
     * This stub always uses the red texture, whereas the game picks red or brown by the
     * mooshroom's variant.
     */
    private static final ByteSource TEXTURE = new ByteSource("textures/entity/cow/red_mooshroom.png");

    public MooshroomEntityRenderer(RendererProvider.RenderState context) {
        super(context, new MooshroomModel<>(context.bakeLayer(PartKey.MOOSHROOM)), 0.7F);
    }

    @Override
    public ByteSource getTextureLocation(Mob entity) { return TEXTURE; }
}
