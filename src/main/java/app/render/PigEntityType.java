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
	public ModelRenderer createRenderer(Model model, float shadowSize) {
		ModelLoader modelLoader = Client.getInstance().getModelLoader();
		PigModelRenderer renderer = new PigModelRenderer(modelLoader.getModelParts());
		// The cast fails if model is any model other than a LayerModel.
		renderer.model = (LayerModel) model;
		renderer.scale = shadowSize;
		return renderer;
	}
}
