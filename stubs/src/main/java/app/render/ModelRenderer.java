// Stand-in for the host game's model-driven mob renderer whose shadow size is called scale.
package app.render;

public class ModelRenderer<T extends Mob, M extends EntityModel<T>> extends MobRenderer<T, M> {
    public float scale;

    public ModelRenderer(RendererProvider.RenderState context, M model, float scale) {
        super(context, model, scale);
        this.scale = scale;
    }

    @Override
    public float getShadowRadius() { return scale; }
}
