/*
 * Draws sign block entities: a board model chosen by wood type and, when near enough, four lines
 * of message text. render turns the pose for a ChestTypeMarker block (sixteen rotation steps,
 * stick shown) or a wall sign (facing yaw, stick hidden), draws the board, then draws the text
 * using getTextColor and isOutlined. The text cutoff lives in the static maxDistanceSq, which
 * updateDistance recomputes from window height and field of view, so every renderer shares it.
 */
package app.render;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

public class SignBlockRenderer implements BlockEntityRenderer<SignBlockEntity> {
   public static final int MAX_LIGHT = 90;
   private static final int DEFAULT_COLOR = 10;
    private static final String STICK_NAME = "stick";
   private static final int BLACK_COLOR = -988212;
   private static final int DISTANCE_LIMIT = AnimConstants.square(16);
   private final Map<WoodType, SignRenderData> modelsByWood;
   private final Font textRenderer;
   /**
    * Squared text cutoff distance. The initial 4096 is 64 squared, which stays until
    * updateDistance replaces it.
    */
   private static double maxDistanceSq = 4096.0D;

   public SignBlockRenderer(BlockEntityRendererProvider.Context context) {
      // Bakes one SignRenderData per wood type once, so render only looks it up.
      this.modelsByWood = WoodType.values().collect(ImmutableMap.toImmutableMap((woodType) -> {
         return woodType;
      }, (woodType) -> {
         return new SignRenderData(context.bakeLayer(PartKey.signLayer(woodType)));
      }));
      this.textRenderer = context.getTextRenderer();
   }

   @Override
   public void render(SignBlockEntity sign, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay) {
      BlockState state = sign.getBlockState();
      poseStack.pushPose();
      float scale = 0.6666667F;
      WoodType woodType = woodTypeOf(state.getBlock());
      SignRenderData renderData = this.modelsByWood.get(woodType);
      // ROTATION counts sixteenths of a turn, so a value of 4 gives -(4*360/16) = -90 degrees. The
      // stick is set in both branches because each wood type shares one model instance.
      if (state.getBlock() instanceof ChestTypeMarker) {
         poseStack.translate(0.5D, 0.5D, 0.5D);
         float rotation = -((float)(state.getValue(ChestTypeMarker.ROTATION) * 360) / 16.0F);
         poseStack.mulPose(Vec3.Y_AXIS.rotationDegrees(rotation));
         renderData.stickModel.visible = true;
      } else {
         poseStack.translate(0.5D, 0.5D, 0.5D);
         float rotation = -state.getValue(WallSignBlock.FACING).toYRot();
         poseStack.mulPose(Vec3.Y_AXIS.rotationDegrees(rotation));
         poseStack.translate(0.0D, -0.3125D, -0.4375D);
         renderData.stickModel.visible = false;
      }

      // This inner push keeps the board scale, which negates Y and Z, out of the text transform
      // below.
      poseStack.pushPose();
      poseStack.scale(scale, -scale, -scale);
      VertexConsumer vertexConsumer = SignMaterials.forWoodType(woodType).buffer(buffers, renderData::renderType);
      renderData.signModel.render(poseStack, vertexConsumer, packedLight, packedOverlay);
      poseStack.popPose();
      if (shouldRenderText(sign)) {
         float textScale = 0.010416667F;
         poseStack.translate(0.0D, 0.3333333432674408D, 0.046666666865348816D);
         poseStack.scale(textScale, -textScale, textScale);
         int darkColor = getTextColor(sign);
         // Each message component is cut to the first line the font splits at width 90. An empty
         // split becomes an empty sequence.
         FormattedCharSequence[] lines = sign.getRenderMessages(Client.getInstance().isTextFilteringEnabled(), (component) -> {
            List<FormattedCharSequence> split = this.textRenderer.split(component, 90);
            return split.isEmpty() ? FormattedCharSequence.EMPTY : split.get(0);
         });
         boolean outlined;
         int textColor;
         int light;
         // Glowing text uses the dye color at a fixed packed light and may be outlined with the
         // darkened color. Plain text uses the darkened color at the block's light.
         if (sign.hasGlowingText()) {
            textColor = sign.getColor().getTextColor();
            if (Config.isCustomColors()) {
               textColor = CustomColors.getSignTextColor(textColor);
            }

            outlined = isOutlined(sign, textColor);
            light = 15728880;
         } else {
            textColor = darkColor;
            outlined = false;
            light = packedLight;
         }

         // The four lines sit at y = -20, -10, 0 and 10. x centers each line using int division,
         // so a width of 31 gives -15.
         for(int lineIndex = 0; lineIndex < 4; ++lineIndex) {
            FormattedCharSequence line = lines[lineIndex];
            float lineX = (float)(-this.textRenderer.width(line) / 2);
            if (outlined) {
               this.textRenderer.drawOutlined(line, lineX, (float)(lineIndex * 10 - 20), textColor, darkColor, poseStack.last().pose(), buffers, light);
            } else {
               this.textRenderer.drawInBatch(line, lineX, (float)(lineIndex * 10 - 20), textColor, false, poseStack.last().pose(), buffers, false, 0, light);
            }
         }
      }

      poseStack.popPose();
   }

   /**
    * Outlines black text, text seen by a first-person player who is scoping, or text whose block
    * center is within DISTANCE_LIMIT squared distance of the camera. A null player or camera skips
    * that check.
    */
   private static boolean isOutlined(SignBlockEntity sign, int color) {
      if (color == DyeColor.BLACK.getTextColor()) {
         return true;
      } else {
         Client client = Client.getInstance();
         LocalPlayer player = client.player;
         if (player != null && client.options.getCameraType().isFirstPerson() && player.isScoping()) {
            return true;
         } else {
            Entity camera = client.getCameraEntity();
            return camera != null && camera.distanceToSqr(Position.atCenterOf(sign.getBlockPos())) < DISTANCE_LIMIT;
         }
      }
   }

   /**
    * Scales each channel of the dye color by 0.4, after any custom-color mapping, so a channel of
    * 200 becomes 80. Black glowing text gets BLACK_COLOR instead.
    */
   private static int getTextColor(SignBlockEntity sign) {
      int color = sign.getColor().getTextColor();
      if (Config.isCustomColors()) {
         color = CustomColors.getSignTextColor(color);
      }

      double darkFactor = 0.4D;
      int red = (int)(ColorUtil.red(color) * darkFactor);
      int green = (int)(ColorUtil.green(color) * darkFactor);
      int blue = (int)(ColorUtil.blue(color) * darkFactor);
      return color == DyeColor.BLACK.getTextColor() && sign.hasGlowingText() ? BLACK_COLOR : ColorUtil.combine(0, blue, green, red);
   }

   public static WoodType woodTypeOf(Block block) {
      WoodType woodType;
      if (block instanceof SignBlock) {
         SignBlock signBlock = (SignBlock)block;
         woodType = signBlock.type();
      } else {
         woodType = WoodType.DEFAULT;
      }

      return woodType;
   }

   public static SignRenderData createModel(ModelSet modelSet, WoodType woodType) {
      return new SignRenderData(modelSet.bakeLayer(PartKey.signLayer(woodType)));
   }

   /**
    * Defines a 24×12×2 board and a 2×14×2 stick at texture row 14 on a 64×32 texture.
    * SignRenderData finds the stick through STICK_NAME.
    */
   public static LayerDefinition createLayerDefinition() {
      MeshDefinition mesh = new MeshDefinition();
      PartDefinition root = mesh.getRoot();
      root.addOrReplaceChild("sign", CubeListBuilder.create().texOffs(0, 0).addBox(-12.0F, -14.0F, -1.0F, 24.0F, 12.0F, 2.0F), PartPose.ZERO);
      root.addOrReplaceChild(STICK_NAME, CubeListBuilder.create().texOffs(0, 14).addBox(-1.0F, -2.0F, -1.0F, 2.0F, 14.0F, 2.0F), PartPose.ZERO);
      return LayerDefinition.create(mesh, 64, 32);
   }

   /**
    * Text is never drawn during the shadow pass and is always drawn in zoom mode. Otherwise the
    * squared distance from the camera to the block's corner must not exceed maxDistanceSq.
    */
   private static boolean shouldRenderText(SignBlockEntity sign) {
      if (Shaders.isShadowPass) {
         return false;
      } else if (!Config.zoomMode) {
         BlockPos pos = sign.getBlockPos();
         return !(Client.getInstance().getCameraEntity().distanceToSqr(pos.getX(), pos.getY(), pos.getZ()) > maxDistanceSq);
      } else {
         return true;
      }
   }

   /**
    * The distance is 1.5 × screen height ÷ fov, with fov clamped to 1..120 and the result never
    * below 16. Height 1080 at fov 90 gives 18, so the squared value is 324.
    */
   public static void updateDistance() {
      Client client = Client.getInstance();
      double fov = Config.limit(client.options.fov, 1.0D, 120.0D);
      double distance = Math.max(1.5D * client.getWindow().getScreenHeight() / fov, 16.0D);
      maxDistanceSq = distance * distance;
   }

   /**
    * Holds the baked board part and its stick child. Drawing the board also draws the stick
    * whenever the stick is visible.
    */
   public static final class SignRenderData extends Model {
      public final ModelPart signModel;
      public final ModelPart stickModel;

      public SignRenderData(ModelPart signModel) {
         super(TextureUploader::entityCutoutNoCull);
         this.signModel = signModel;
         this.stickModel = signModel.getChild(STICK_NAME);
      }

      @Override
      public void renderModel(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
         this.signModel.render(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
      }
   }
}
