package app.render;

/**
 * Supplies the model and renderer for the pig entity.
 */
public class PigEntityType extends MobModelProvider {
	public PigEntityType() {
		super(ModelGroup.PIG, "pig", 0.7f);
	}

	@Override
	public Model createModel() {
		return new LayerModel<>(this.bakeLayer(PartKey.PIG));
	}

	@Override
	public ModelRenderer createRenderer(Model state, float field) {
		ModelLoader entityRendererManager = Client.getInstance().getModelLoader();
		PigModelRenderer entityRenderer = new PigModelRenderer(entityRendererManager.getModelParts());
		// The cast fails if state is any model other than a LayerModel.
		entityRenderer.model = (LayerModel) state;
		entityRenderer.scale = field;
		return entityRenderer;
	}
}
