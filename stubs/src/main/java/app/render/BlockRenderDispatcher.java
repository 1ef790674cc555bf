// Stand-in for the host game's block renderer: the model table and the fluid renderer, whose sprites it loads on first use and on reload.
package app.render;

public class BlockRenderDispatcher {
    private final BlockModelShaper modelShaper = new BlockModelShaper();
    private FluidRenderer liquidRenderer;

    public BlockModelShaper getModelShaper() { return modelShaper; }

    public FluidRenderer getLiquidRenderer() {
        if (liquidRenderer == null) reload();
        return liquidRenderer;
    }

    public void reload() {
        liquidRenderer = new FluidRenderer();
        liquidRenderer.initSprites();
    }

    public boolean renderLiquid(BlockPos pos, RenderBlockView view, VertexConsumer consumer, FluidState fluid) {
        return getLiquidRenderer().tesselate(view, pos, consumer, fluid);
    }
}
