// Stand-in for the host game's shulker renderer.
package app.render;

public class ShulkerEntityRenderer extends MobRenderer<Mob, ShulkerModel<Mob>> {
    private static final ByteSource TEXTURE = new ByteSource("textures/entity/shulker/shulker.png");

    public ShulkerEntityRenderer(RendererProvider.RenderState context) {
        super(context, new ShulkerModel<>(context.bakeLayer(PartKey.SHULKER)), 0.0F);
    }

    /**
     * This always gives the plain texture, whereas the game picks one by the shulker's colour.
     */
    @Override
    public ByteSource getTextureLocation(Mob entity) { return TEXTURE; }
}
