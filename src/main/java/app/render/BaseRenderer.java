package app.render;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the project's block renderers: built from a {@link RenderConfig}, keeps the shader mixes a
 * subclass registers, and renders nothing unless overridden.
 */
public class BaseRenderer {
    protected final RenderConfig config;
    protected final String layer;
    private final List<Shaders.Mix> registered = new ArrayList<>();

    public BaseRenderer(RenderConfig.Builder config) {
        this.config = config.build();
        this.layer = this.config.layer();
    }

    protected void register(Shaders.Mix mix) {
        registered.add(mix);
    }

    public List<Shaders.Mix> registered() { return registered; }

    public void render(RenderContext ctx, BlockState state, BlockPos pos, Buffer buffer, float value) {
    }
}
