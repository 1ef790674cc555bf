/*
 * Builds the vertex quads for one fluid cell and writes them into a VertexConsumer: a top surface,
 * a bottom and up to four sides. tesselate first decides which faces are visible from neighbouring
 * fluid and occluding blocks. It then works out the color, the four corner heights
 * (getCornerHeight) and the light (getPackedLight), and emits each face through putVertexRgba. The
 * sprite arrays and overlaySprite are filled by initSprites, which must run before tesselate. The
 * public volatile encoded fields are decoded afresh on every read, so a change to any of them
 * affects the next call.
 */
package app.render;

public class FluidRenderer {
   private static final float sideShade = 0.8888889F;
   /**
    * tesselate picks this array for fluids tagged as water and lavaSprites for all others, unless
    * the sprite hook returns its own array.
    */
   private final BakedModel[] waterSprites = new BakedModel[3];
   private final BakedModel[] lavaSprites = new BakedModel[3];
   /**
    * Drawn on side faces that border transparent, foliage or overlay-target blocks. Its identity
    * is also compared to decide whether a side gets a back face.
    */
   private BakedModel overlaySprite;
   // Encoded float/double bit patterns, decoded with an XOR mask where they are read.
   public static volatile long colorScale = -1578558722646805959L;
   public static volatile long downHeight = -1578558720968328192L;
   public static volatile long shaderOffset = -3028717801629683143L;
   public static volatile long surfaceOffset = -1578558720920068010L;
   public static volatile long spriteUvE = -6185741140416400839L;
   public static volatile long heightScaleI = -1578558720974193182L;
   public static volatile long flowScaleB = -1578558720987237831L;
   public static volatile long flowCenterJ = -1578558722673348039L;
   public static volatile long flowStepH = -1578558722681736647L;
   public static volatile long spriteSizeD = -1578558722698513863L;
   public static volatile long edgeInsetK = -3078290089211203015L;
   public static volatile long shadeO = -1578558720969412039L;
   public static volatile long shadeP = -1578558720962072007L;
   public static volatile long sideUvMax = -6181237540789030343L;
   /**
    * This field and the next are decoded in getCornerHeight with a different XOR mask from all the
    * fields above, so any replacement value must be encoded against that mask.
    */
   public static volatile long thresholdF = 7954081065995986254L;
   public static volatile long cornerWeightM = 7954081065825806723L;

   /**
    * Index 0 holds the still sprite, taken from the block model's particle sprite, and index 1 the
    * flowing sprite. tesselate reads both, and the overlay sprite, without null checks. Index 2,
    * the overlay entry that a sprite hook may supply, stays empty.
    */
   protected void initSprites() {
      this.waterSprites[0] = Client.getInstance().getBlockRenderer().getModelShaper().getModel(BlockTypes.WATER.defaultState()).getParticleSprite();
      this.waterSprites[1] = SpriteMaterials.WATER_FLOW.getSprite();
      this.lavaSprites[0] = Client.getInstance().getBlockRenderer().getModelShaper().getModel(BlockTypes.LAVA.defaultState()).getParticleSprite();
      this.lavaSprites[1] = SpriteMaterials.LAVA_FLOW.getSprite();
      this.overlaySprite = SpriteMaterials.OVERLAY.getSprite();
   }

   /**
    * True when the cell next to pos in dir holds the same fluid, so a face between two cells of
    * one fluid is skipped.
    */
   private static boolean isFaceHidden(BlockView world, BlockPos pos, Direction dir, FluidState fluidState) {
      return world.getFluidState(pos.relative(dir)).getFluid().isSame(fluidState.getFluid());
   }

   /**
    * Builds a box of full width and depth with the given height, and asks whether the state's
    * occlusion shape covers it on dir. For example, a height of 1.0 tests the whole cell face. A
    * state that cannot occlude never hides a face.
    */
   private static boolean isFaceOccluded(BlockView world, Direction dir, float height, BlockPos pos, BlockState state) {
      if (state.canOcclude()) {
         return ShapeUtil.blockOccludes(
            ShapeUtil.box(0.0, 0.0, 0.0, 1.0, height, 1.0), state.getOcclusionShape(world, pos), dir
         );
      } else {
         return false;
      }
   }

   /**
    * Tests the neighbour block in dir against a fluid box of the given height. Callers pass the
    * height that matters for that face: the lowest corner for the top, and the taller edge corner
    * for a side.
    */
   private static boolean isFaceOccludedAt(BlockView world, BlockPos pos, Direction dir, float height) {
      BlockPos neighborPos = pos.relative(dir);
      BlockState neighborState = world.getBlockState(neighborPos);
      return isFaceOccluded(world, dir, height, neighborPos, neighborState);
   }

   /**
    * Tests the block that shares the fluid's own cell, looking outward, so it checks the opposite
    * direction at full height.
    */
   private static boolean isFaceOccludedFrom(BlockView world, BlockPos pos, BlockState state, Direction dir) {
      return isFaceOccluded(world, dir.getOpposite(), 1.0F, pos, state);
   }

   /**
    * A side is drawn only if the block in the fluid's own cell does not cover it and the neighbour
    * does not hold the same fluid.
    */
   public static boolean shouldRenderSide(RenderBlockView world, BlockPos pos, FluidState fluidState, BlockState blockState, Direction facing) {
      return !isFaceOccludedFrom(world, pos, blockState, facing) && !isFaceHidden(world, pos, facing, fluidState);
   }

   /**
    * Returns true if at least one quad was emitted. It reads textures[0] and textures[1] without
    * checks, so initSprites or the sprite hook must have filled them.
    */
   public boolean tesselate(RenderBlockView blockAndTintGetter, BlockPos blockPos, VertexConsumer consumer, FluidState fluidState) {
      // This state is used for the shader begin hook, the render context and the default color
      // lookup.
      BlockState blockState = fluidState.createBlockState();

      // The finally block pairs endBlock with beginBlock on every path, including the early return
      // and any exception.
      try {
         if (Settings.isShaderPackActive()) {
            ShaderVertexHelper.beginBlock(blockState, consumer);
         }

         boolean isWater = fluidState.is(FluidTags.WATER);
         BakedModel[] textures = isWater ? this.waterSprites : this.lavaSprites;
         // Read at blockPos itself; shouldRenderSide passes it on as the block sharing the fluid's
         // cell.
         BlockState cellState = blockAndTintGetter.getBlockState(blockPos);
         // A non-null result replaces the whole array. It then needs indexes 0 and 1, and index 2
         // when the overlay check hook exists.
         if (Reflector.FLUID_SPRITES_HOOK.exists()) {
            BakedModel[] textureOverrides = (BakedModel[])Reflector.call(Reflector.FLUID_SPRITES_HOOK, blockAndTintGetter, blockPos, fluidState);
            if (textureOverrides != null) {
               textures = textureOverrides;
            }
         }

         VertexRenderContext renderContext = consumer.getRenderContext(blockState, blockPos);
         // Smooth per-corner light on the top surface is used only for non-water fluids while
         // smooth lighting is on.
         boolean shouldSmoothEdge = !isWater && Client.isSmoothLighting();
         // -1 is a sentinel. Any negative value left here makes the check below fetch the default
         // fluid color.
         int colorMultiplier = -1;
         float alpha = 1.0F;
         if (Reflector.FLUID_ATTRIBUTES_GETTER.exists()) {
            Object customColors = Reflector.callOn(fluidState.getFluid(), Reflector.FLUID_ATTRIBUTES_GETTER);
            if (customColors != null && Reflector.FLUID_COLOR_GETTER.exists()) {
               colorMultiplier = Reflector.callIntOn(customColors, Reflector.FLUID_COLOR_GETTER, blockAndTintGetter, blockPos);
               // The alpha comes from the top byte of the packed color. The decoded colorScale
               // divisor is the same one that scales the red, green and blue bytes below.
               alpha = (float)((colorMultiplier >> 24) & 255) / Float.intBitsToFloat((int)(colorScale ^ 0xea17d534ccf5f239L));
            }
         }

         // The top is hidden only by the same fluid above. Occlusion by the block above is tested
         // later, against the lowest corner height.
         boolean renderTop = !isFaceHidden(blockAndTintGetter, blockPos, Direction.UP, fluidState);
         // The bottom needs the own-cell and same-fluid checks, plus a neighbour-below occlusion
         // test at the decoded downHeight.
         boolean renderDown = shouldRenderSide(blockAndTintGetter, blockPos, fluidState, cellState, Direction.DOWN)
            && !isFaceOccludedAt(blockAndTintGetter, blockPos, Direction.DOWN, Float.intBitsToFloat((int)(downHeight ^ 0xea17d534ccf5f239L)));
         boolean renderNorth = shouldRenderSide(blockAndTintGetter, blockPos, fluidState, cellState, Direction.NORTH);
         boolean renderSouth = shouldRenderSide(blockAndTintGetter, blockPos, fluidState, cellState, Direction.SOUTH);
         boolean renderWest = shouldRenderSide(blockAndTintGetter, blockPos, fluidState, cellState, Direction.WEST);
         boolean renderEast = shouldRenderSide(blockAndTintGetter, blockPos, fluidState, cellState, Direction.EAST);
         // Returning here skips the color lookup and the corner height sampling; the finally block
         // still ends the shader block.
         if (!renderTop && !renderDown && !renderEast && !renderWest && !renderNorth && !renderSouth) {
            return false;
         }

         if (colorMultiplier < 0) {
            colorMultiplier = FluidColors.getFluidColor(blockAndTintGetter, blockState, blockPos, renderContext);
         }

         // Shifting and masking take the red, green and blue bytes of the packed color, each
         // divided by the same decoded divisor.
         float colorRed = (float)(colorMultiplier >> 16 & 0xFF) / Float.intBitsToFloat((int)(colorScale ^ 0xea17d534ccf5f239L));
         float colorGreen = (float)(colorMultiplier >> 8 & 0xFF) / Float.intBitsToFloat((int)(colorScale ^ 0xea17d534ccf5f239L));
         float colorBlue = (float)(colorMultiplier & 0xFF) / Float.intBitsToFloat((int)(colorScale ^ 0xea17d534ccf5f239L));
         boolean rendered = false;
         float brightnessUp = blockAndTintGetter.getShade(Direction.UP, true);
         // Each corner height comes from the cells meeting at that position's minimum-x, minimum-z
         // corner. In each name the first digit is the x step and the second the z step: pos
         // itself gives the (0,0) corner, and south gives (0,1).
         float height00 = this.getCornerHeight(blockAndTintGetter, blockPos, fluidState.getFluid());
         float height01 = this.getCornerHeight(blockAndTintGetter, blockPos.south(), fluidState.getFluid());
         float height11 = this.getCornerHeight(blockAndTintGetter, blockPos.east().south(), fluidState.getFluid());
         float height10 = this.getCornerHeight(blockAndTintGetter, blockPos.east(), fluidState.getFluid());
         // Masking gives the position inside its 16-block section, also for negatives; for example
         // x = -1 gives 15.
         double cx = blockPos.getX() & 15;
         double cy = blockPos.getY() & 15;
         double cz = blockPos.getZ() & 15;
         // Adds the section's offset inside a 256-block region on x and z, and the full section
         // base on y. For example, x = 300 gives bx = 288 and cbx = 256, so rx = 32 and cx = 12 +
         // 32 = 44.
         if (Settings.isRegionOffsetEnabled()) {
            int bx = blockPos.getX() >> 4 << 4;
            int by = blockPos.getY() >> 4 << 4;
            int bz = blockPos.getZ() >> 4 << 4;
            int chunkShift = 8;
            int cbx = bx >> chunkShift << chunkShift;
            int cbz = bz >> chunkShift << chunkShift;
            int rx = bx - cbx;
            int ry = by;
            int rz = bz - cbz;
            cx += rx;
            cy += ry;
            cz += rz;
         }

         if (Settings.isShaderPackActive() && ShaderState.midBlockEnabled) {
            consumer.setMidBlock(
               (float)(cx + Double.longBitsToDouble(shaderOffset ^ 0xea17d534ccf5f239L)),
               (float)(cy + Double.longBitsToDouble(shaderOffset ^ 0xea17d534ccf5f239L)),
               (float)(cz + Double.longBitsToDouble(shaderOffset ^ 0xea17d534ccf5f239L))
            );
         }

         // yOffset is subtracted from the four top heights. It also lifts the bottom quad and the
         // lower edge of the sides, but only when the bottom face is drawn.
         float yOffset = Float.intBitsToFloat((int)(surfaceOffset ^ 0xea17d534ccf5f239L));
         float minYOffset = renderDown ? Float.intBitsToFloat((int)(surfaceOffset ^ 0xea17d534ccf5f239L)) : 0.0F;
         // Using the lowest corner means the block above must cover the fluid box up to that
         // height to hide the top.
         if (renderTop && !isFaceOccludedAt(blockAndTintGetter, blockPos, Direction.UP, Math.min(Math.min(height00, height01), Math.min(height11, height10)))) {
            rendered = true;
            height00 -= yOffset;
            height01 -= yOffset;
            height11 -= yOffset;
            height10 -= yOffset;
            FlowVector flow = fluidState.getFlow(blockAndTintGetter, blockPos);
            float u0;
            float v0;
            float u1;
            float v1;
            float u2;
            float v2;
            float u3;
            float v3;
            // Still fluid uses the still sprite with axis-aligned UVs from 0 to the decoded
            // spriteUvE. The corners go (u0,v0), (u0,v1), (u1,v1), (u1,v0) in the order of the
            // vertices below.
            if (flow.x == 0.0 && flow.z == 0.0) {
               BakedModel sprite = textures[0];
               consumer.setSprite(sprite);
               u0 = sprite.getU(0.0);
               v0 = sprite.getV(0.0);
               u1 = u0;
               v1 = sprite.getV(Double.longBitsToDouble(spriteUvE ^ 0xea17d534ccf5f239L));
               u2 = sprite.getU(Double.longBitsToDouble(spriteUvE ^ 0xea17d534ccf5f239L));
               v2 = v1;
               u3 = u2;
               v3 = v0;
            } else {
               // Flowing fluid rotates the UV square by the flow angle. flowA to flowD are the
               // rotated corner offsets, and each UV is the decoded center plus an offset times
               // the decoded step. Neighbouring corners share an offset, so the four stay a
               // rotated square.
               float angle = (float)AnimConstants.atan2(flow.z, flow.x) - Float.intBitsToFloat((int)(heightScaleI ^ 0xea17d534ccf5f239L));
               float sin = AnimConstants.sin(angle) * Float.intBitsToFloat((int)(flowScaleB ^ 0xea17d534ccf5f239L));
               float cos = AnimConstants.cos(angle) * Float.intBitsToFloat((int)(flowScaleB ^ 0xea17d534ccf5f239L));
               float flowA = -cos - sin;
               float flowB = -cos + sin;
               float flowC = cos + sin;
               float flowD = cos - sin;
               BakedModel sprite = textures[1];
               consumer.setSprite(sprite);
               u0 = sprite.getU((double)(Float.intBitsToFloat((int)(flowCenterJ ^ 0xea17d534ccf5f239L)) + flowA * Float.intBitsToFloat((int)(flowStepH ^ 0xea17d534ccf5f239L))));
               v0 = sprite.getV((double)(Float.intBitsToFloat((int)(flowCenterJ ^ 0xea17d534ccf5f239L)) + flowB * Float.intBitsToFloat((int)(flowStepH ^ 0xea17d534ccf5f239L))));
               u1 = sprite.getU((double)(Float.intBitsToFloat((int)(flowCenterJ ^ 0xea17d534ccf5f239L)) + flowB * Float.intBitsToFloat((int)(flowStepH ^ 0xea17d534ccf5f239L))));
               v1 = sprite.getV((double)(Float.intBitsToFloat((int)(flowCenterJ ^ 0xea17d534ccf5f239L)) + flowC * Float.intBitsToFloat((int)(flowStepH ^ 0xea17d534ccf5f239L))));
               u2 = sprite.getU((double)(Float.intBitsToFloat((int)(flowCenterJ ^ 0xea17d534ccf5f239L)) + flowC * Float.intBitsToFloat((int)(flowStepH ^ 0xea17d534ccf5f239L))));
               v2 = sprite.getV((double)(Float.intBitsToFloat((int)(flowCenterJ ^ 0xea17d534ccf5f239L)) + flowD * Float.intBitsToFloat((int)(flowStepH ^ 0xea17d534ccf5f239L))));
               u3 = sprite.getU((double)(Float.intBitsToFloat((int)(flowCenterJ ^ 0xea17d534ccf5f239L)) + flowD * Float.intBitsToFloat((int)(flowStepH ^ 0xea17d534ccf5f239L))));
               v3 = sprite.getV((double)(Float.intBitsToFloat((int)(flowCenterJ ^ 0xea17d534ccf5f239L)) + flowA * Float.intBitsToFloat((int)(flowStepH ^ 0xea17d534ccf5f239L))));
            }

            // centerU and centerV are the mean of the four corners, divided by the decoded
            // spriteSizeD.
            float centerU = (u0 + u1 + u2 + u3) / Float.intBitsToFloat((int)(spriteSizeD ^ 0xea17d534ccf5f239L));
            float centerV = (v0 + v1 + v2 + v3) / Float.intBitsToFloat((int)(spriteSizeD ^ 0xea17d534ccf5f239L));
            // The width and height are pixel counts divided by the still sprite's UV span. They
            // use textures[0] even when the flowing sprite is on the top.
            float spriteWidth = textures[0].getWidth() / (textures[0].getU1() - textures[0].getU0());
            float spriteHeight = textures[0].getHeight() / (textures[0].getV1() - textures[0].getV0());
            // A denser sprite gives a smaller spriteScale, so each UV below is pulled less far
            // toward the center.
            float spriteScale = Float.intBitsToFloat((int)(spriteSizeD ^ 0xea17d534ccf5f239L)) / Math.max(spriteHeight, spriteWidth);
            u0 = AnimConstants.lerp(spriteScale, u0, centerU);
            u1 = AnimConstants.lerp(spriteScale, u1, centerU);
            u2 = AnimConstants.lerp(spriteScale, u2, centerU);
            u3 = AnimConstants.lerp(spriteScale, u3, centerU);
            v0 = AnimConstants.lerp(spriteScale, v0, centerV);
            v1 = AnimConstants.lerp(spriteScale, v1, centerV);
            v2 = AnimConstants.lerp(spriteScale, v2, centerV);
            v3 = AnimConstants.lerp(spriteScale, v3, centerV);
            // Every corner uses this cell's light unless smooth edges are on.
            int light = this.getPackedLight(blockAndTintGetter, blockPos);
            int topLightMax = light;
            int topLightHigh = light;
            int topLightLow = light;
            int topLightMin = light;
            // Each corner light blends the three cells around that corner with the cell's own
            // light. topLightMin is the north-west corner (0,0), topLightMax south-west (0,1),
            // topLightHigh south-east (1,1) and topLightLow north-east (1,0).
            if (shouldSmoothEdge) {
               BlockPos northPos = blockPos.north();
               BlockPos southPos = blockPos.south();
               BlockPos eastPos = blockPos.east();
               BlockPos westPos = blockPos.west();
               int lightNorth = this.getPackedLight(blockAndTintGetter, northPos);
               int lightSouth = this.getPackedLight(blockAndTintGetter, southPos);
               int lightEast = this.getPackedLight(blockAndTintGetter, eastPos);
               int lightWest = this.getPackedLight(blockAndTintGetter, westPos);
               int lightNorthWest = this.getPackedLight(blockAndTintGetter, northPos.west());
               int lightSouthWest = this.getPackedLight(blockAndTintGetter, southPos.west());
               int lightSouthEast = this.getPackedLight(blockAndTintGetter, southPos.east());
               int lightNorthEast = this.getPackedLight(blockAndTintGetter, northPos.east());
               topLightMin = LightBlender.INSTANCE.blend(lightNorth, lightNorthWest, lightWest, light);
               topLightMax = LightBlender.INSTANCE.blend(lightSouth, lightSouthWest, lightWest, light);
               topLightHigh = LightBlender.INSTANCE.blend(lightSouth, lightSouthEast, lightEast, light);
               topLightLow = LightBlender.INSTANCE.blend(lightNorth, lightNorthEast, lightEast, light);
            }

            float red = brightnessUp * colorRed;
            float green = brightnessUp * colorGreen;
            float blue = brightnessUp * colorBlue;
            // The four corners are emitted in the order (0,0), (0,1), (1,1), (1,0), each with its
            // own height, UV and light.
            this.putVertexRgba(consumer, cx + 0.0, cy + height00, cz + 0.0, red, green, blue, alpha, u0, v0, topLightMin);
            this.putVertexRgba(consumer, cx + 0.0, cy + height01, cz + 1.0, red, green, blue, alpha, u1, v1, topLightMax);
            this.putVertexRgba(consumer, cx + 1.0, cy + height11, cz + 1.0, red, green, blue, alpha, u2, v2, topLightHigh);
            this.putVertexRgba(consumer, cx + 1.0, cy + height10, cz + 0.0, red, green, blue, alpha, u3, v3, topLightLow);
            // The same corners in reverse order form a back face, so the surface can also be seen
            // from below.
            if (fluidState.shouldRenderBackFace(blockAndTintGetter, blockPos.above())) {
               this.putVertexRgba(consumer, cx + 0.0, cy + height00, cz + 0.0, red, green, blue, alpha, u0, v0, topLightMin);
               this.putVertexRgba(consumer, cx + 1.0, cy + height10, cz + 0.0, red, green, blue, alpha, u3, v3, topLightLow);
               this.putVertexRgba(consumer, cx + 1.0, cy + height11, cz + 1.0, red, green, blue, alpha, u2, v2, topLightHigh);
               this.putVertexRgba(consumer, cx + 0.0, cy + height01, cz + 1.0, red, green, blue, alpha, u1, v1, topLightMax);
            }
         }

         // The bottom uses the still sprite's full UV bounds, the light sampled at the cell below,
         // and the DOWN shade.
         if (renderDown) {
            consumer.setSprite(textures[0]);
            float uMin = textures[0].getU0();
            float uMax = textures[0].getU1();
            float vMin = textures[0].getV0();
            float vMax = textures[0].getV1();
            int light = this.getPackedLight(blockAndTintGetter, blockPos.below());
            float shadedBrightness = blockAndTintGetter.getShade(Direction.DOWN, true);
            float red = shadedBrightness * colorRed;
            float green = shadedBrightness * colorGreen;
            float blue = shadedBrightness * colorBlue;
            this.putVertexRgba(consumer, cx, cy + minYOffset, cz + 1.0, red, green, blue, alpha, uMin, vMax, light);
            this.putVertexRgba(consumer, cx, cy + minYOffset, cz, red, green, blue, alpha, uMin, vMin, light);
            this.putVertexRgba(consumer, cx + 1.0, cy + minYOffset, cz, red, green, blue, alpha, uMax, vMin, light);
            this.putVertexRgba(consumer, cx + 1.0, cy + minYOffset, cz + 1.0, red, green, blue, alpha, uMax, vMax, light);
            rendered = true;
         }

         // All four sides share this single flat light value.
         int light = this.getPackedLight(blockAndTintGetter, blockPos);

         // i runs north, south, west, east. Each branch orders its two edge ends so the quad faces
         // outward, and moves the face inward from the cell edge by the decoded edgeInsetK.
         for (int i = 0; i < 4; i++) {
            double x0;
            double x1;
            double z0;
            double z1;
            float h0;
            float h1;
            Direction direction;
            boolean renderSide;
            if (i == 0) {
               h0 = height00;
               h1 = height10;
               x0 = cx;
               x1 = cx + 1.0;
               z0 = cz + Double.longBitsToDouble(edgeInsetK ^ 0xea17d534ccf5f239L);
               z1 = cz + Double.longBitsToDouble(edgeInsetK ^ 0xea17d534ccf5f239L);
               direction = Direction.NORTH;
               renderSide = renderNorth;
            } else if (i == 1) {
               h0 = height11;
               h1 = height01;
               x0 = cx + 1.0;
               x1 = cx;
               z0 = cz + 1.0 - Double.longBitsToDouble(edgeInsetK ^ 0xea17d534ccf5f239L);
               z1 = cz + 1.0 - Double.longBitsToDouble(edgeInsetK ^ 0xea17d534ccf5f239L);
               direction = Direction.SOUTH;
               renderSide = renderSouth;
            } else if (i == 2) {
               h0 = height01;
               h1 = height00;
               x0 = cx + Double.longBitsToDouble(edgeInsetK ^ 0xea17d534ccf5f239L);
               x1 = cx + Double.longBitsToDouble(edgeInsetK ^ 0xea17d534ccf5f239L);
               z0 = cz + 1.0;
               z1 = cz;
               direction = Direction.WEST;
               renderSide = renderWest;
            } else {
               h0 = height10;
               h1 = height11;
               x0 = cx + 1.0 - Double.longBitsToDouble(edgeInsetK ^ 0xea17d534ccf5f239L);
               x1 = cx + 1.0 - Double.longBitsToDouble(edgeInsetK ^ 0xea17d534ccf5f239L);
               z0 = cz;
               z1 = cz + 1.0;
               direction = Direction.EAST;
               renderSide = renderEast;
            }

            // The side is hidden only if the neighbour covers the taller of its two top corners.
            if (renderSide && !isFaceOccludedAt(blockAndTintGetter, blockPos, direction, Math.max(h0, h1))) {
               rendered = true;
               BlockPos sidePos = blockPos.relative(direction);
               BakedModel sprite = textures[1];
               float sideMin0 = 0.0F;
               float sideMin1 = 0.0F;
               // By default only non-water fluids check the neighbour for an overlay. When the
               // overlay check hook exists, the check runs only if textures[2] is set, which the
               // arrays from initSprites leave empty.
               boolean checkNeighbor = !isWater;
               if (Reflector.FLUID_OVERLAY_CHECK.exists()) {
                  checkNeighbor = textures[2] != null;
               }

               if (checkNeighbor) {
                  BlockState sideState = blockAndTintGetter.getBlockState(sidePos);
                  Block sideBlock = sideState.getBlock();
                  boolean forceOverlay = false;
                  if (Reflector.FLUID_OVERLAY_CHECK.exists()) {
                     forceOverlay = Reflector.callBooleanOn(sideState, Reflector.FLUID_OVERLAY_CHECK, blockAndTintGetter, sidePos, fluidState);
                  }

                  // The hook's answer or the neighbour's block type switches this side to the
                  // overlay sprite.
                  if (forceOverlay || sideBlock instanceof TransparentBlock || sideBlock instanceof FoliageBlock || sideBlock == BlockTypes.OVERLAY_TARGET) {
                     sprite = this.overlaySprite;
                  }

                  // Neighbours with a lowered top limit how far down the side face is drawn.
                  if (sideBlock == BlockTypes.LOWERED_BLOCK || sideBlock == BlockTypes.OTHER_LOWERED_BLOCK) {
                     sideMin0 = Float.intBitsToFloat((int)(shadeO ^ 0xea17d534ccf5f239L));
                     sideMin1 = Float.intBitsToFloat((int)(shadeO ^ 0xea17d534ccf5f239L));
                  }

                  // Checked after the lowered blocks, so a bottom slab's value wins if both match.
                  if (sideBlock instanceof SlabBlock && sideState.getValue(SlabBlock.TYPE) == SlabType.BOTTOM) {
                     sideMin0 = Float.intBitsToFloat((int)(shadeP ^ 0xea17d534ccf5f239L));
                     sideMin1 = Float.intBitsToFloat((int)(shadeP ^ 0xea17d534ccf5f239L));
                  }
               }

               consumer.setSprite(sprite);
               // No quad is drawn when both top corners are at or below their neighbour minimums.
               if (!(h0 <= sideMin0) || !(h1 <= sideMin1)) {
                  // min0 and min1 feed only the bottom V coordinates; the bottom vertices
                  // themselves sit at minYOffset.
                  float min0 = Math.min(sideMin0, h0);
                  float min1 = Math.min(sideMin1, h1);
                  // The shift applies only to values above yOffset; smaller ones stay as they are.
                  if (min0 > yOffset) {
                     min0 -= yOffset;
                  }

                  if (min1 > yOffset) {
                     min1 -= yOffset;
                  }

                  // V grows with the distance below the top of the cell, scaled by two decoded
                  // factors, so the texture follows the edge height.
                  float vBottom0 = sprite.getV((double)((1.0F - min0) * Float.intBitsToFloat((int)(flowStepH ^ 0xea17d534ccf5f239L))
                     * Float.intBitsToFloat((int)(shadeP ^ 0xea17d534ccf5f239L))));
                  float vBottom1 = sprite.getV((double)((1.0F - min1) * Float.intBitsToFloat((int)(flowStepH ^ 0xea17d534ccf5f239L))
                     * Float.intBitsToFloat((int)(shadeP ^ 0xea17d534ccf5f239L))));
                  float uStart = sprite.getU(0.0);
                  float uEnd = sprite.getU(Double.longBitsToDouble(sideUvMax ^ 0xea17d534ccf5f239L));
                  float vTop0 = sprite.getV((double)((1.0F - h0) * Float.intBitsToFloat((int)(flowStepH ^ 0xea17d534ccf5f239L))
                     * Float.intBitsToFloat((int)(shadeP ^ 0xea17d534ccf5f239L))));
                  float vTop1 = sprite.getV((double)((1.0F - h1) * Float.intBitsToFloat((int)(flowStepH ^ 0xea17d534ccf5f239L))
                     * Float.intBitsToFloat((int)(shadeP ^ 0xea17d534ccf5f239L))));
                  // North and south share the NORTH shade and west and east share the WEST shade.
                  // Both are multiplied by the top brightness as well.
                  float sideBrightness = i < 2 ? blockAndTintGetter.getShade(Direction.NORTH, true) : blockAndTintGetter.getShade(Direction.WEST, true);
                  float red = brightnessUp * sideBrightness * colorRed;
                  float green = brightnessUp * sideBrightness * colorGreen;
                  float blue = brightnessUp * sideBrightness * colorBlue;
                  // The vertices go top start, top end, bottom end, bottom start.
                  this.putVertexRgba(consumer, x0, cy + h0, z0, red, green, blue, alpha, uStart, vTop0, light);
                  this.putVertexRgba(consumer, x1, cy + h1, z1, red, green, blue, alpha, uEnd, vTop1, light);
                  this.putVertexRgba(consumer, x1, cy + minYOffset, z1, red, green, blue, alpha, uEnd, vBottom1, light);
                  this.putVertexRgba(consumer, x0, cy + minYOffset, z0, red, green, blue, alpha, uStart, vBottom0, light);
                  // Sides not drawn with the overlay sprite also get a reverse-wound copy, so they
                  // can be seen from inside the fluid.
                  if (sprite != this.overlaySprite) {
                     this.putVertexRgba(consumer, x0, cy + minYOffset, z0, red, green, blue, alpha, uStart, vBottom0, light);
                     this.putVertexRgba(consumer, x1, cy + minYOffset, z1, red, green, blue, alpha, uEnd, vBottom1, light);
                     this.putVertexRgba(consumer, x1, cy + h1, z1, red, green, blue, alpha, uEnd, vTop1, light);
                     this.putVertexRgba(consumer, x0, cy + h0, z0, red, green, blue, alpha, uStart, vTop0, light);
                  }
               }
            }
         }

         // The sprite is cleared so the one set for the last face does not carry over to later
         // writes through this consumer.
         consumer.setSprite(null);
         return rendered;
      } finally {
         if (Settings.isShaderPackActive()) {
            ShaderVertexHelper.endBlock(consumer);
         }
      }
   }

   /**
    * Same as putVertexRgba with alpha fixed at 1; both write an upward normal for every face.
    */
   private void putVertex(VertexConsumer vertexConsumer, double x, double y, double z, float red, float green, float blue, float u, float v, int light) {
      vertexConsumer.vertex(x, y, z).color(red, green, blue, 1.0F).uv(u, v).light(light).normal(0.0F, 1.0F, 0.0F).endVertex();
   }

   private void putVertexRgba(VertexConsumer vertexConsumer, double x, double y, double z, float red, float green, float blue, float alpha, float u, float v, int light) {
      vertexConsumer.vertex(x, y, z).color(red, green, blue, alpha).uv(u, v).light(light).normal(0.0F, 1.0F, 0.0F).endVertex();
   }

   /**
    * Takes the larger of the cell's light and the light above it, per channel: block light in the
    * low byte and sky light in bits 16 to 23. For example, block 12 with sky 4 and block 3 with
    * sky 15 give block 12 and sky 15. Any other bits are dropped.
    */
   private int getPackedLight(RenderBlockView blockAndTintGetter, BlockPos blockPos) {
      int light = LightUtil.getPackedLight(blockAndTintGetter, blockPos);
      int lightAbove = LightUtil.getPackedLight(blockAndTintGetter, blockPos.above());
      int ba = light & 0xFF;
      int bb = lightAbove & 0xFF;
      int sa = light >> 16 & 0xFF;
      int sb = lightAbove >> 16 & 0xFF;
      return (ba > bb ? ba : bb) | ((sa > sb ? sa : sb) << 16);
   }

   /**
    * Averages fluid height over the four cells that meet at pos's minimum-x, minimum-z corner.
    * Returns 1.0 as soon as any of them has the same fluid directly above.
    */
   private float getCornerHeight(BlockView world, BlockPos pos, Fluid fluid) {
      int blockCount = 0;
      float heightSum = 0.0F;

      for (int i = 0; i < 4; i++) {
         // Bit 0 of i steps x back by one and bit 1 steps z back, which covers offsets (0,0),
         // (-1,0), (0,-1) and (-1,-1).
         BlockPos cornerPos = pos.offset(-(i & 1), 0, -(i >> 1 & 1));
         if (world.getFluidState(cornerPos.above()).getFluid().isSame(fluid)) {
            return 1.0F;
         }

         FluidState cornerFluid = world.getFluidState(cornerPos);
         if (cornerFluid.getFluid().isSame(fluid)) {
            float liquidHeight = cornerFluid.getHeight(world, cornerPos);
            // A height at or above the decoded threshold is weighted by cornerWeightM and counts
            // ten times, so it dominates the mean.
            if (liquidHeight >= Float.intBitsToFloat((int)(thresholdF ^ 0x6e6292967a152983L))) {
               heightSum += liquidHeight * Float.intBitsToFloat((int)(cornerWeightM ^ 0x6e6292967a152983L));
               blockCount += 10;
            } else {
               heightSum += liquidHeight;
               blockCount++;
            }
         } else if (!world.getBlockState(cornerPos).getMaterial().isSolid()) {
            blockCount++;
         }
      }

      // For example, two fluid cells below the threshold with heights 0.5 and 0.25, one air cell
      // and one solid cell give 0.75 / 3 = 0.25. When blockCount is 0, the division is 0f/0f,
      // which is NaN in Java.
      return heightSum / (float)blockCount;
   }
}
