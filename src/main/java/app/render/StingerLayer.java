/*
 * Draws the stingers stuck in a living entity as textured quads. The count comes from the entity
 * through getStingerCount. renderStingers turns the direction (dx, dy, dz) into yaw and pitch,
 * orients and scales the pose stack, and then emits four quads through addVertex, rotating the
 * pose between them. Its numeric parameters are decoded at the point of use from XOR-stored long
 * fields set in the static initializer.
 */
package app.render;

public class StingerLayer<T extends LivingEntity, M extends Model<T>> extends StuckObjectLayer<T, M> {
   /**
    * Texture shared by all instances, turned into a vertex buffer each time renderStingers runs.
    */
   private static final ByteSource STINGER_TEXTURE = new ByteSource("textures/entity/bee/bee_stinger.png");

   public StingerLayer(LayerParent<T, M> parent) {
      super(parent);
   }

   @Override
   protected int getStingerCount(T entity) {
      return entity.getStuckStingerCount();
   }

   @Override
   protected void renderStingers(PoseStack poseStack, BufferSource buffers, int packedLight, Entity entity, float dx, float dy, float dz, float partialTick) {
      // Length of the direction in the XZ plane, so dx=3, dz=4 gives 5 and pitch becomes atan2(dy,
      // 5).
      float horizontal = AnimConstants.sqrt(dx * dx + dz * dz);
      // atan2 gives radians; multiplying by the decoded factor scales them, and the result is used
      // as degrees by rotationDegrees below.
      float yaw = (float)(Math.atan2(dx, dz) * Double.longBitsToDouble(ANGLE_SCALE ^ 0xaa15bc76f69e6430L));
      float pitch = (float)(Math.atan2(dy, horizontal) * Double.longBitsToDouble(ANGLE_SCALE ^ 0xaa15bc76f69e6430L));
      poseStack.translate(0.0D, 0.0D, 0.0D);
      // Order matters: yaw about Y (offset by a decoded angle), then pitch about Z, then a fixed X
      // rotation, all before the scale. Reordering changes the final orientation.
      poseStack.mulPose(Vec3.Y_AXIS.rotationDegrees(yaw - Float.intBitsToFloat((int)(ROTATE_Y ^ 0xaa15bc76f69e6430L))));
      poseStack.mulPose(Vec3.Z_AXIS.rotationDegrees(pitch));
      poseStack.mulPose(Vec3.X_AXIS.rotationDegrees(Float.intBitsToFloat((int)(ROTATE_X ^ 0xaa15bc76f69e6430L))));
      // Uniform scale, with the same decoded value on all three axes.
      poseStack.scale(Float.intBitsToFloat((int)(ZERO_OFFSET ^ 0xaa15bc76f69e6430L)), Float.intBitsToFloat((int)(ZERO_OFFSET ^ 0xaa15bc76f69e6430L)), Float.intBitsToFloat((int)(ZERO_OFFSET ^ 0xaa15bc76f69e6430L)));
      poseStack.translate(Double.longBitsToDouble(OFFSET_X ^ 0xaa15bc76f69e6430L), 0.0D, 0.0D);
      // One buffer is fetched and reused for all four quads.
      VertexBuilder buffer = buffers.getBuffer(TextureUploader.forTexture(STINGER_TEXTURE));

      // There is no push or pop inside the loop, so each X rotation stacks on the previous one.
      // The k-th quad is turned k times by the decoded angle, and its matrices are read after that
      // rotation.
      for(int i = 0; i < 4; ++i) {
         poseStack.mulPose(Vec3.X_AXIS.rotationDegrees(Float.intBitsToFloat((int)(ROTATE_Y ^ 0xaa15bc76f69e6430L))));
         PoseStack.Pose pose = poseStack.last();
         Matrix4f matrix4f = pose.pose();
         Matrix3f matrix3f = pose.normal();
         // One quad: x switches between two decoded spreads, y runs -1, -1, 1, 1, and u and v span
         // from 0 to their decoded limits, covering a rectangle of the texture.
         addVertex(buffer, matrix4f, matrix3f, Float.intBitsToFloat((int)(SPREAD_FRONT ^ 0xaa15bc76f69e6430L)), -1, 0.0F, 0.0F, packedLight);
         addVertex(buffer, matrix4f, matrix3f, Float.intBitsToFloat((int)(SPREAD_BACK ^ 0xaa15bc76f69e6430L)), -1, Float.intBitsToFloat((int)(STINGER_SPACING ^ 0xaa15bc76f69e6430L)), 0.0F, packedLight);
         addVertex(buffer, matrix4f, matrix3f, Float.intBitsToFloat((int)(SPREAD_BACK ^ 0xaa15bc76f69e6430L)), 1, Float.intBitsToFloat((int)(STINGER_SPACING ^ 0xaa15bc76f69e6430L)), Float.intBitsToFloat((int)(STINGER_DEPTH ^ 0xaa15bc76f69e6430L)), packedLight);
         addVertex(buffer, matrix4f, matrix3f, Float.intBitsToFloat((int)(SPREAD_FRONT ^ 0xaa15bc76f69e6430L)), 1, 0.0F, Float.intBitsToFloat((int)(STINGER_DEPTH ^ 0xaa15bc76f69e6430L)), packedLight);
      }

   }

   private static void addVertex(VertexBuilder builder, Matrix4f matrix, Matrix3f normalMatrix, float x, int y, float u, float v, int light) {
      // Places the vertex at z 0 in opaque white with no overlay and the caller's light. Its
      // normal is up (0, 1, 0) transformed by the normal matrix, and y is widened from int to
      // float.
      builder.vertex(matrix, x, (float)y, 0.0F).color(255, 255, 255, 255).uv(u, v).overlayCoords(OverlayTexture.NO_OVERLAY).light(light).normal(normalMatrix, 0.0F, 1.0F, 0.0F).endVertex();
   }
   
   // Constants are stored XOR-encoded and decoded where they are used.
   public static volatile long SEED_KEY = -4265355551518088490L,
		   SEED_C = -8898325176250129706L,
		   SEED_A = -8898325176462728490L,
		   BASE_SIZE = -8898325176437562666L,
		   BASE_Y = -8898325176445951274L,
		   BASE_Z = -8898325176258518314L,
		   BASE_SCALE = -4285513258967358762L,
		   BASE_X = 8898325176472969942L,
		   BASE_FRONT = -8898325176218410282L,
		   OFFSET_X, ROTATE_X, ZERO_OFFSET, STINGER_DEPTH, STINGER_SPACING, ROTATE_Y, ANGLE_SCALE, SPREAD_FRONT, SPREAD_BACK;
   static {
	   // The static block runs after the field initializers above, so each base value is already
	   // set when it is XORed with this second key. At use sites, the float fields keep only the
	   // low 32 bits through the int cast before Float.intBitsToFloat.
	   SPREAD_BACK = BASE_FRONT ^ 0x2e977013719846e6L;
	   SPREAD_FRONT = BASE_X ^ 0x2e977013719846e6L;
	   OFFSET_X = BASE_SCALE ^ 0x2e977013719846e6L;
	   ROTATE_X = BASE_Z ^ 0x2e977013719846e6L;
	   ZERO_OFFSET = BASE_Y ^ 0x2e977013719846e6L;
	   STINGER_DEPTH = BASE_SIZE ^ 0x2e977013719846e6L;
	   STINGER_SPACING = SEED_A ^ 0x2e977013719846e6L;
	   ROTATE_Y = SEED_C ^ 0x2e977013719846e6L;
	   ANGLE_SCALE = SEED_KEY ^ 0x2e977013719846e6L;
   }
}
