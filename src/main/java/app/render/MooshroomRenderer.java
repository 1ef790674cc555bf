/*
 * Adapter for mooshroom entities with shadow size 0.7: it builds a MooshroomModel from the baked
 * MOOSHROOM layer and wraps a model in a new MooshroomEntityRenderer.
 */
package app.render;

public class MooshroomRenderer extends AnimalModelAdapter {

   public MooshroomRenderer() {
      super(EntityTypes.MOOSHROOM, "mooshroom", 0.7f);
   }

   @Override
   public Model createModel() {
      return new MooshroomModel<>(this.bakeLayer(PartKey.MOOSHROOM));
   }

   @Override
   public EntityRenderer createRenderer(Model model, float shadowSize) {
      EntityRenderDispatcher dispatcher = Client.getInstance().getEntityRenderDispatcher();
      MooshroomEntityRenderer renderer = new MooshroomEntityRenderer(dispatcher.getContext());
      // The cast needs a MooshroomModel, such as createModel returns; any other model throws
      // ClassCastException.
      renderer.model = (MooshroomModel)model;
      renderer.shadowRadius = shadowSize;
      return renderer;
   }
}
