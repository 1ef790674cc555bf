/*
 * Builds a small spruce hut on oak log posts as one structure piece and spawns a witch and a cat
 * inside it, each at most once. generate first settles the height, then places the blocks at
 * coordinates local to the piece and its facing. It spawns each mob only when the spawn cell lies
 * inside the given box. Both spawn flags are saved and loaded through NBT, so a later generate
 * call, even after a reload, won't spawn the same mob again.
 */
package app.render;

import java.util.Random;

public class WitchHut extends ScatteredPiece {
/**
 * Set once the witch has been spawned; saved under "Witch".
 */
private boolean witchSpawned;
private boolean catSpawned;
public static volatile long catOffsetSeed = -4287018272868861586L;
public static volatile long witchOffsetSeed;

   static {
      witchOffsetSeed = -5328675574013768685L;
   }

   /**
    * Starts a piece at x, z with y 64, a size of 7 by 7 by 9 and a random horizontal facing;
    * generate settles the height later.
    */
   public WitchHut(Random random, int x, int z) {
      super(StructurePieceType.SWAMPLAND_HUT, x, 64, z, 7, 7, 9, getRandomHorizontalDirection(random));
   }

   /**
    * Reads back the flags written by writeNbt, so a reloaded piece doesn't spawn its mobs a second
    * time.
    */
   public WitchHut(NbtCompound nbt) {
      super(StructurePieceType.SWAMPLAND_HUT, nbt);
      this.witchSpawned = nbt.getBoolean("Witch");
      this.catSpawned = nbt.getBoolean("Cat");
   }

   @Override
   protected void writeNbt(StructureContext context, NbtCompound nbt) {
      super.writeNbt(context, nbt);
      nbt.putBoolean("Witch", this.witchSpawned);
      nbt.putBoolean("Cat", this.catSpawned);
   }

   @Override
   public void generate(StructureWorldAccess world, StructureAccessor structureAccessor, ChunkGenerator chunkGenerator, Random random, BlockBox box, ChunkPos chunkPos, BlockPos pivot) {
      // If the height can't be settled, nothing is built and no mob spawns.
      if(this.adjustToAverageHeight(world, box, 0)) {
         // In local coordinates the floor sits at y 1 and the roof deck at y 4, the walls fill y 2
         // to 3, and oak logs form corner posts from y 0 to 3.
         this.fillWithOutline(world, box, 1, 1, 1, 5, 1, 7, Blocks.SPRUCE_PLANKS.getDefaultState(), Blocks.SPRUCE_PLANKS.getDefaultState(), false);
         this.fillWithOutline(world, box, 1, 4, 2, 5, 4, 7, Blocks.SPRUCE_PLANKS.getDefaultState(), Blocks.SPRUCE_PLANKS.getDefaultState(), false);
         this.fillWithOutline(world, box, 2, 1, 0, 4, 1, 0, Blocks.SPRUCE_PLANKS.getDefaultState(), Blocks.SPRUCE_PLANKS.getDefaultState(), false);
         this.fillWithOutline(world, box, 2, 2, 2, 3, 3, 2, Blocks.SPRUCE_PLANKS.getDefaultState(), Blocks.SPRUCE_PLANKS.getDefaultState(), false);
         this.fillWithOutline(world, box, 1, 2, 3, 1, 3, 6, Blocks.SPRUCE_PLANKS.getDefaultState(), Blocks.SPRUCE_PLANKS.getDefaultState(), false);
         this.fillWithOutline(world, box, 5, 2, 3, 5, 3, 6, Blocks.SPRUCE_PLANKS.getDefaultState(), Blocks.SPRUCE_PLANKS.getDefaultState(), false);
         this.fillWithOutline(world, box, 2, 2, 7, 4, 3, 7, Blocks.SPRUCE_PLANKS.getDefaultState(), Blocks.SPRUCE_PLANKS.getDefaultState(), false);
         this.fillWithOutline(world, box, 1, 0, 2, 1, 3, 2, Blocks.OAK_LOG.getDefaultState(), Blocks.OAK_LOG.getDefaultState(), false);
         this.fillWithOutline(world, box, 5, 0, 2, 5, 3, 2, Blocks.OAK_LOG.getDefaultState(), Blocks.OAK_LOG.getDefaultState(), false);
         this.fillWithOutline(world, box, 1, 0, 7, 1, 3, 7, Blocks.OAK_LOG.getDefaultState(), Blocks.OAK_LOG.getDefaultState(), false);
         this.fillWithOutline(world, box, 5, 0, 7, 5, 3, 7, Blocks.OAK_LOG.getDefaultState(), Blocks.OAK_LOG.getDefaultState(), false);
         this.addBlock(world, Blocks.OAK_FENCE.getDefaultState(), 2, 3, 2, box);
         this.addBlock(world, Blocks.OAK_FENCE.getDefaultState(), 3, 3, 7, box);
         this.addBlock(world, Blocks.AIR.getDefaultState(), 1, 3, 4, box);
         this.addBlock(world, Blocks.AIR.getDefaultState(), 5, 3, 4, box);
         this.addBlock(world, Blocks.AIR.getDefaultState(), 5, 3, 5, box);
         this.addBlock(world, Blocks.POTTED_RED_MUSHROOM.getDefaultState(), 1, 3, 5, box);
         this.addBlock(world, Blocks.CRAFTING_TABLE.getDefaultState(), 3, 2, 6, box);
         this.addBlock(world, Blocks.CAULDRON.getDefaultState(), 4, 2, 6, box);
         this.addBlock(world, Blocks.OAK_FENCE.getDefaultState(), 1, 2, 1, box);
         this.addBlock(world, Blocks.OAK_FENCE.getDefaultState(), 5, 2, 1, box);
         BlockState northStairs = Blocks.SPRUCE_STAIRS.getDefaultState().with(Properties.HORIZONTAL_FACING, Direction.NORTH);
         BlockState eastStairs = Blocks.SPRUCE_STAIRS.getDefaultState().with(Properties.HORIZONTAL_FACING, Direction.EAST);
         BlockState westStairs = Blocks.SPRUCE_STAIRS.getDefaultState().with(Properties.HORIZONTAL_FACING, Direction.WEST);
         BlockState southStairs = Blocks.SPRUCE_STAIRS.getDefaultState().with(Properties.HORIZONTAL_FACING, Direction.SOUTH);
         // Stairs ring the roof at y 4 on all four sides; the four corner stairs are then replaced
         // with outer shapes so the corners join.
         this.fillWithOutline(world, box, 0, 4, 1, 6, 4, 1, northStairs, northStairs, false);
         this.fillWithOutline(world, box, 0, 4, 2, 0, 4, 7, eastStairs, eastStairs, false);
         this.fillWithOutline(world, box, 6, 4, 2, 6, 4, 7, westStairs, westStairs, false);
         this.fillWithOutline(world, box, 0, 4, 8, 6, 4, 8, southStairs, southStairs, false);
         this.addBlock(world, northStairs.with(Properties.STAIR_SHAPE, StairShape.OUTER_RIGHT), 0, 4, 1, box);
         this.addBlock(world, northStairs.with(Properties.STAIR_SHAPE, StairShape.OUTER_LEFT), 6, 4, 1, box);
         this.addBlock(world, southStairs.with(Properties.STAIR_SHAPE, StairShape.OUTER_LEFT), 0, 4, 8, box);
         this.addBlock(world, southStairs.with(Properties.STAIR_SHAPE, StairShape.OUTER_RIGHT), 6, 4, 8, box);

         // Visits z 2 and 7 and x 1 and 5, which are the four corner posts, and extends each
         // downward with logs starting at y -1.
         for(int z = 2; z <= 7; z += 5) {
            for(int x = 1; x <= 5; x += 4) {
               this.fillDownwards(world, Blocks.OAK_LOG.getDefaultState(), x, -1, z, box);
            }
         }

         // The flag is set before the witch is created, so a spawn is tried at most once, even
         // across later calls.
         if(!this.witchSpawned) {
            // The spawn happens only when local cell (2, 2, 5) lies inside box; if it doesn't, the
            // flag stays false and a later call with another box can still spawn the witch.
            BlockPos pos = offsetPos(2, 2, 5);
            if(box.contains(pos)) {
               this.witchSpawned = true;
               WitchEntity witch = EntityType.WITCH.create(world.toServerWorld());
               witch.setPersistent();
               // The same masked offset is added to x and z, while y stays at the cell's base.
               witch.refreshPositionAndAngles(pos.getX() + Double.longBitsToDouble(witchOffsetSeed ^ 0x89ecbdcc479bcc13L), pos.getY(), pos.getZ() + Double.longBitsToDouble(witchOffsetSeed ^ 0x89ecbdcc479bcc13L), 0.0F, 0.0F);
               witch.initialize(world, world.getLocalDifficulty(pos), SpawnReason.STRUCTURE, null, null);
               world.spawnEntityAndPassengers(witch);
            }
         }

         // The cat uses the same cell and the same inside-box rule, with its own flag.
         this.spawnCat(world, box);
      }
   }

   /**
    * Creates the cat, marks it persistent and initializes it as a structure spawn, following the
    * same steps as the witch code in generate.
    */
   private void spawnCat(ServerWorldAccess world, BlockBox box) {
      if(!this.catSpawned) {
         BlockPos pos = offsetPos(2, 2, 5);
         if(box.contains(pos)) {
            this.catSpawned = true;
            CatEntity cat = EntityType.CAT.create(world.toServerWorld());
            cat.setPersistent();
            // As with the witch, x and z share one masked offset, here unmasked with the cat's own
            // mask.
            cat.refreshPositionAndAngles(pos.getX() + Double.longBitsToDouble(catOffsetSeed ^ 0xfb6173982c0af96eL), pos.getY(), pos.getZ() + Double.longBitsToDouble(catOffsetSeed ^ 0xfb6173982c0af96eL), 0.0F, 0.0F);
            cat.initialize(world, world.getLocalDifficulty(pos), SpawnReason.STRUCTURE, null, null);
            world.spawnEntityAndPassengers(cat);
         }
      }

   }
}
