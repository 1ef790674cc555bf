package app.render;

public class PhantomRenderer extends MobRenderer<Phantom, PhantomModel<Phantom>> {
   private static final ByteSource TEXTURE = new ByteSource("textures/entity/phantom.png");
   // Float and double bit patterns kept XOR-encoded; each use applies a second key.
   public static volatile long baseScaleBits = (-3698793047293362646L ^ 0xced199768de7d3c3L);
   public static volatile long scaleBits = (1034170479649180116L ^ 0xced199768de7d3c3L);
   public static volatile long offsetYBits = (3580111643561349198L ^ 0xced199768de7d3c3L);
   public static volatile long offsetZBits = (3571948869236740174L ^ 0xced199768de7d3c3L);
   public static volatile long seedOffsetBits = 3571948869236740174L;
   public static volatile long seedBits = 3580111643561349198L;
   public static volatile long sizeBits = 1034170479649180116L;
   public static volatile long phaseKey = -3698793047293362646L;

   public PhantomRenderer(RendererProvider.RenderState context) {
      // The int cast keeps only the low 32 bits of the decoded pattern. Those bits are read as a
      // float.
      super(context, new PhantomModel<>(context.bakeLayer(PartKey.PHANTOM)), Float.intBitsToFloat((int)(baseScaleBits ^ 0x27aa624bcc32de9L)));
      this.addLayer(new PhantomEyesLayer(this));
   }

   @Override
   public ByteSource getTextureLocation(Phantom phantom) {
      return TEXTURE;
   }

   @Override
   protected void scale(Phantom phantom, PoseStack poseStack, float partialTicks) {
      int phase = phantom.getPhase();
      // Scale grows linearly with phase. Phase 0 always gives 1.0, and each further phase adds the
      // same decoded step.
      float factor = 1.0F + Float.intBitsToFloat((int)(scaleBits ^ 0xc08b85e4df51038dL)) * phase;
      poseStack.scale(factor, factor, factor);
      // The translation comes after the scale, so both offsets are scaled by factor.
      poseStack.translate(0.0D, Double.longBitsToDouble(offsetYBits ^ 0xc08b85e4df51038dL), Double.longBitsToDouble(offsetZBits ^ 0xc08b85e4df51038dL));
   }

   @Override
   protected void render(Phantom phantom, PoseStack poseStack, float ageInTicks, float bodyYaw, float partialTicks) {
      // The rotation is applied before the superclass draws, so the model and its layers turn
      // with it.
      poseStack.mulPose(Vec3.Y_AXIS.rotationDegrees(phantom.getRotation()));
      super.render(phantom, poseStack, ageInTicks, bodyYaw, partialTicks);
   }

}
