/*
 * Adapter for shulkers with zero shadow size, which builds a ShulkerModel from the baked SHULKER
 * layer and wraps it in a ShulkerEntityRenderer. Its three named parts base, lid and head are read
 * through Reflector.SHULKER_PARTS at indices 0, 1 and 2.
 */
package app.render;

public class ShulkerRenderer extends ModelAdapter {

   public ShulkerRenderer() {
      super(EntityTypes.SHULKER, "shulker", 0.0F);
   }

   @Override
   public Model createModel() {
      return new ShulkerModel<>(this.bakeLayer(PartKey.SHULKER));
   }

   @Override
   public PartState getPart(Model model, String name) {
      // Returns null for any non-shulker model and for any name other than the three listed.
      if (!(model instanceof ShulkerModel)) {
         return null;
      } else {
         ShulkerModel shulkerModel = (ShulkerModel)model;
         if (name.equals("base")) {
            return (PartState)Reflector.SHULKER_PARTS.getValue(shulkerModel, 0);
         } else if (name.equals("lid")) {
            return (PartState)Reflector.SHULKER_PARTS.getValue(shulkerModel, 1);
         } else {
            return name.equals("head") ? (PartState)Reflector.SHULKER_PARTS.getValue(shulkerModel, 2) : null;
         }
      }
   }

   @Override
   public String[] getPartNames() {
      // Order matches the indices getPart uses: base 0, lid 1, head 2.
      return new String[]{"base", "lid", "head"};
   }

   @Override
   public EntityRenderer createRenderer(Model model, float shadowSize) {
      EntityRenderDispatcher dispatcher = Client.getInstance().getEntityRenderDispatcher();
      ShulkerEntityRenderer renderer = new ShulkerEntityRenderer(dispatcher.getContext());
      // The cast needs a ShulkerModel, such as createModel returns; any other model throws
      // ClassCastException.
      renderer.model = (ShulkerModel)model;
      renderer.shadowRadius = shadowSize;
      return renderer;
   }
}
