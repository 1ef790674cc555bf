/*
 * Scatters short stacks of column blocks around an origin during world generation. place rejects a
 * bad origin and then makes radius × radius attempts at random offsets. Each attempt drops the
 * position to the ground with findGround, rechecks it with cannotPlaceAt, picks a random height
 * and builds the stack with placeColumn. A single mutable position is shared and moved by all
 * three helpers, so each attempt starts by resetting it to the origin.
 */
package app.render;

import com.mojang.serialization.Codec;

import java.util.Random;

public class ColumnFeature extends Feature<ColumnConfig> {

   public ColumnFeature(Codec<ColumnConfig> codec) {
      super(codec);
   }

   @Override
   public boolean place(FeaturePlaceContext<ColumnConfig> context) {
      WorldGenLevel worldGenLevel = context.level();
      BlockPos blockPos = context.origin();
      // Gives up when cannotPlaceAt is true: the origin is occupied, or the block below it is none
      // of BLOCK_1, BLOCK_2 or BLOCK_3.
      if (cannotPlaceAt(worldGenLevel, blockPos)) {
         return false;
      } else {
         Random random = context.random();
         ColumnConfig columnConfig = context.config();
         int radius = columnConfig.getRadius();
         int yRange = columnConfig.getYRange();
         int maxHeight = columnConfig.getMaxHeight();
         BlockPos.MutableBlockPos mutableBlockPos = new BlockPos.MutableBlockPos();

         // Example: radius 3 gives 9 attempts, each offset horizontally by up to 3 blocks and
         // vertically by up to yRange.
         for(int attempt = 0; attempt < radius * radius; ++attempt) {
            mutableBlockPos.set(blockPos).move(AnimConstants.randomBetween(random, -radius, radius), AnimConstants.randomBetween(random, -yRange, yRange), AnimConstants.randomBetween(random, -radius, radius));
            if (findGround(worldGenLevel, mutableBlockPos) && !cannotPlaceAt(worldGenLevel, mutableBlockPos)) {
               // The height starts between 1 and maxHeight. A 1-in-6 roll then doubles it, and a
               // later 1-in-5 roll forces it to 1. Because the last roll comes after the doubling,
               // it can override it.
               int height = AnimConstants.randomBetween(random, 1, maxHeight);
               if (random.nextInt(6) == 0) {
                  height *= 2;
               }

               if (random.nextInt(5) == 0) {
                  height = 1;
               }

               int minValue = 17;
               int maxValue = 25;
               placeColumn(worldGenLevel, random, mutableBlockPos, height, minValue, maxValue);
            }
         }

         return true;
      }
   }

   /**
    * Steps down at least once before testing, then continues while the block is air. It ends one
    * block above the first non-air block. It returns false, leaving the position moved, if it
    * leaves the build height first.
    */
   private static boolean findGround(LevelAccessor levelAccessor, BlockPos.MutableBlockPos mutableBlockPos) {
      do {
         mutableBlockPos.move(0, -1, 0);
         if (levelAccessor.isOutsideBuildHeight(mutableBlockPos)) {
            return false;
         }
      } while (levelAccessor.getBlockState(mutableBlockPos).isAir());

      mutableBlockPos.move(0, 1, 0);
      return true;
   }

   /**
    * Places at most height blocks upward from the start. Occupied cells are skipped but still
    * count toward height. COLUMN_TOP is placed on each empty cell below the last one. A COLUMN
    * with a random VALUE between minValue and maxValue caps the stack either at the final cell or
    * under the first occupied cell, and then the loop stops.
    */
   public static void placeColumn(LevelAccessor level, Random random, BlockPos.MutableBlockPos mutableBlockPos, int height, int minValue, int maxValue) {
      for(int i = 1; i <= height; ++i) {
         if (level.isEmptyBlock(mutableBlockPos)) {
            if (i == height || !level.isEmptyBlock(mutableBlockPos.above())) {
               level.setBlock(mutableBlockPos, Blocks.COLUMN.defaultBlockState().setValue(BlockProperties.VALUE, AnimConstants.randomBetween(random, minValue, maxValue)), 2);
               break;
            }

            level.setBlock(mutableBlockPos, Blocks.COLUMN_TOP.defaultBlockState(), 2);
         }

         // Advances on every iteration, including skipped cells, so the stack can rise through
         // gaps.
         mutableBlockPos.move(Direction.UP);
      }

   }

   private static boolean cannotPlaceAt(LevelAccessor levelReader, BlockPos blockPos) {
      if (!levelReader.isEmptyBlock(blockPos)) {
         return true;
      } else {
         BlockState blockState = levelReader.getBlockState(blockPos.below());
         return !blockState.is(Blocks.BLOCK_1) && !blockState.is(Blocks.BLOCK_2) && !blockState.is(Blocks.BLOCK_3);
      }
   }
}
