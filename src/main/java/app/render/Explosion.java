/*
 * Models one blast in two phases. First, explode casts rays from the centre to pick which blocks
 * break, and it hurts and pushes nearby entities. Then finishExplosion plays the effects, removes
 * the chosen blocks, spawns their merged loot and may light fires. The two phases share
 * affectedBlocks: explode fills it after any blocks given to a constructor, and finishExplosion
 * reads it, so explode must run first wherever blocks are to be picked. Knockback vectors for
 * players are kept in playerKnockback for callers, and block resistance and destroy rules come
 * from the ExplosionBehavior chosen at construction.
 */
package app.render;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;

import javax.annotation.Nullable;

public class Explosion {
   /**
    * Shared behavior used whenever there is no exploder; an exploder instead gets its own
    * EntityExplosionBehavior from createBlockBehavior.
    */
   private static final ExplosionBehavior defaultBehavior = new ExplosionBehavior();
   /**
    * Rays start only from the outer shell of a gridSize cube of cells; with 16 that shell holds
    * 16^3 - 14^3 = 1352 cells, so explode traces 1352 rays.
    */
   private static final int gridSize = 16;
   private final boolean createFire;
   private final BlockInteraction interaction;
   /**
    * Used only for the fire roll in finishExplosion; every other random choice here draws from the
    * world's random.
    */
   private final Random random = new Random();
   private final World world;
   private final double posX;
   private final double posY;
   private final double posZ;
   @Nullable
   private final Entity exploder;
   private final float radius;
   private final DamageSource damageSource;
   private final ExplosionBehavior blockBehavior;
   /**
    * Positions for finishExplosion to clear: those given to a constructor plus those found by
    * explode. getAffectedBlocks returns this same list, so callers edit it directly.
    */
   private final List<BlockPos> affectedBlocks = Lists.newArrayList();
   /**
    * Filled by explode for pushed players that are neither spectators nor flying in creative; each
    * vector is direction times impact, taken before any enchantment change.
    */
   private final Map<Player, Vec3> playerKnockback = Maps.newHashMap();
// Numeric constants are stored as XOR-masked bit patterns and unmasked where they are used.
public static volatile long seedSoundVolume;
public static volatile long seedSoundPitch;
public static volatile long seedSoundPitchRange;
public static volatile long stepScale;
public static volatile long seedDamageScale;
public static volatile long seedKnockbackScale;
public static volatile long seedGridScale;
public static volatile long seedMinStrength;
public static volatile long seedStrengthRange;
public static volatile long seedUnit;
public static volatile long seedRayStep;
public static volatile long seedStepDecay;
public static volatile long gridScale;
public static volatile long minStrength;
public static volatile long strengthRange;
public static volatile long unit;
public static volatile long rayStep;
public static volatile long stepDecay;
public static volatile long damageScale;
public static volatile long knockbackScale;
public static volatile long soundPitch;
public static volatile long soundPitchRange;
public static volatile long soundVolume;
public static volatile long seedStepScale = -870364707966539222L;

   static {
      // Masked seeds are set first, and each working value is then derived from its seed by XOR
      // with one shared mask. seedStepScale gets its value from its declaration, which runs before
      // this block, so stepScale is derived the same way. At each use the working value is XORed
      // again with a second mask and read as float or double bits.
      seedGridScale = 4518243562694896020L;
      seedMinStrength = 4518243561524484775L;
      seedStrengthRange = 4518243561526161422L;
      seedUnit = 4518243561517772814L;
      seedRayStep = 101108511813921172L;
      seedStepDecay = 4518243561502248947L;
      seedDamageScale = 9129929580037007764L;
      seedKnockbackScale = 9126551880316479892L;
      seedSoundVolume = -5839956467108244019L;
      seedSoundPitchRange = -5839956468009772800L;
      seedSoundPitch = -5839956467985701122L;
      soundPitch = seedSoundPitch ^ 0xb7e3f4238f9abe6eL;
      soundPitchRange = seedSoundPitchRange ^ 0xb7e3f4238f9abe6eL;
      soundVolume = seedSoundVolume ^ 0xb7e3f4238f9abe6eL;
      knockbackScale = seedKnockbackScale ^ 0xb7e3f4238f9abe6eL;
      damageScale = seedDamageScale ^ 0xb7e3f4238f9abe6eL;
      stepDecay = seedStepDecay ^ 0xb7e3f4238f9abe6eL;
      rayStep = seedRayStep ^ 0xb7e3f4238f9abe6eL;
      unit = seedUnit ^ 0xb7e3f4238f9abe6eL;
      strengthRange = seedStrengthRange ^ 0xb7e3f4238f9abe6eL;
      minStrength = seedMinStrength ^ 0xb7e3f4238f9abe6eL;
      gridScale = seedGridScale ^ 0xb7e3f4238f9abe6eL;
      stepScale = seedStepScale ^ 0xb7e3f4238f9abe6eL;
   }

   public Explosion(World world, @Nullable Entity exploder, double x, double y, double z, float radius) {
      this(world, exploder, x, y, z, radius, false, Explosion.BlockInteraction.DESTROY);
   }

   public Explosion(World world, @Nullable Entity exploder, double x, double y, double z, float radius, List<BlockPos> blocks) {
      this(world, exploder, x, y, z, radius, false, Explosion.BlockInteraction.DESTROY, blocks);
   }

   /**
    * Prefills affectedBlocks, so finishExplosion can act on a known set of blocks even without a
    * call to explode.
    */
   public Explosion(World world, @Nullable Entity exploder, double x, double y, double z, float radius, boolean createFire, Explosion.BlockInteraction interaction, List<BlockPos> blocks) {
      this(world, exploder, x, y, z, radius, createFire, interaction);
      this.affectedBlocks.addAll(blocks);
   }

   public Explosion(World world, @Nullable Entity exploder, double x, double y, double z, float radius, boolean createFire, Explosion.BlockInteraction interaction) {
      this(world, exploder, null, null, x, y, z, radius, createFire, interaction);
   }

   /**
    * All other constructors end here; a null damageSource falls back to one built from this
    * explosion, and a null behavior falls back to createBlockBehavior.
    */
   public Explosion(World world, @Nullable Entity exploder, @Nullable DamageSource damageSource, @Nullable ExplosionBehavior behavior, double x, double y, double z, float radius, boolean createFire, Explosion.BlockInteraction interaction) {
      this.world = world;
      this.exploder = exploder;
      this.radius = radius;
      this.posX = x;
      this.posY = y;
      this.posZ = z;
      this.createFire = createFire;
      this.interaction = interaction;
      this.damageSource = damageSource == null ? DamageSource.explosion(this) : damageSource;
      this.blockBehavior = behavior == null ? this.createBlockBehavior(exploder) : behavior;
   }

   private ExplosionBehavior createBlockBehavior(@Nullable Entity entity) {
      return entity == null ? defaultBehavior : new EntityExplosionBehavior(entity);
   }

   /**
    * Returns the fraction, from 0 to 1, of sample points on the entity's bounding box that have a
    * clear line to source, ignoring fluids. Per axis, step = 1 / (extent * k + 1), where k is the
    * unmasked factor, so a larger box gets more samples. The x and z points are shifted by the
    * part of the unit range that whole steps don't cover, divided by k.
    */
   public static float getExposure(Vec3 source, Entity entity) {
      Box box = entity.getBoundingBox();
      double stepX = 1.0D / ((box.maxX - box.minX) * Double.longBitsToDouble(stepScale ^ 0x40823cb5b049444L) + 1.0D);
      double stepY = 1.0D / ((box.maxY - box.minY) * Double.longBitsToDouble(stepScale ^ 0x40823cb5b049444L) + 1.0D);
      double stepZ = 1.0D / ((box.maxZ - box.minZ) * Double.longBitsToDouble(stepScale ^ 0x40823cb5b049444L) + 1.0D);
      double offsetX = (1.0D - Math.floor(1.0D / stepX) * stepX) / Double.longBitsToDouble(stepScale ^ 0x40823cb5b049444L);
      double offsetZ = (1.0D - Math.floor(1.0D / stepZ) * stepZ) / Double.longBitsToDouble(stepScale ^ 0x40823cb5b049444L);
      // A negative step would make a fraction shrink and never pass 1, so that case returns 0
      // instead of looping.
      if(!(stepX < 0.0D) && !(stepY < 0.0D) && !(stepZ < 0.0D)) {
         int misses = 0;
         int total = 0;

         for(float fractionX = 0.0F; fractionX <= 1.0F; fractionX = (float)(fractionX + stepX)) {
            for(float fractionY = 0.0F; fractionY <= 1.0F; fractionY = (float)(fractionY + stepY)) {
               for(float fractionZ = 0.0F; fractionZ <= 1.0F; fractionZ = (float)(fractionZ + stepZ)) {
                  double sampleX = MathHelper.lerp(fractionX, box.minX, box.maxX);
                  double sampleY = MathHelper.lerp(fractionY, box.minY, box.maxY);
                  double sampleZ = MathHelper.lerp(fractionZ, box.minZ, box.maxZ);
                  Vec3 sample = new Vec3(sampleX + offsetX, sampleY, sampleZ + offsetZ);
                  // A MISS means no collision shape lies between the sample point and the centre,
                  // so that point counts as exposed.
                  if(entity.world.raycast(new RaycastContext(sample, source, RaycastContext.ShapeType.COLLIDER, RaycastContext.FluidHandling.NONE, entity)).getType() == HitResult.Type.MISS) {
                     ++misses;
                  }

                  ++total;
               }
            }
         }

         return (float)misses / total;
      } else {
         return 0.0F;
      }
   }

   /**
    * Decides what the blast affects but changes no blocks: ray hits go into affectedBlocks, while
    * entities inside the blast sphere take damage and velocity right away.
    */
   public void explode() {
      this.world.emitGameEvent(this.exploder, GameEvent.EXPLODE, new BlockPos(this.posX, this.posY, this.posZ));
      // A set, so a block reached by several rays is recorded once.
      Set<BlockPos> blocks = Sets.newHashSet();
      for(int gridX = 0; gridX < gridSize; ++gridX) {
         for(int gridY = 0; gridY < gridSize; ++gridY) {
            for(int gridZ = 0; gridZ < gridSize; ++gridZ) {
               // Only cells on the cube's outer faces start a ray; inner cells are skipped.
               if(gridX == 0 || gridX == gridSize - 1 || gridY == 0 || gridY == gridSize - 1 || gridZ == 0 || gridZ == gridSize - 1) {
                  double dirX = gridX / Float.intBitsToFloat((int)(gridScale ^ 0x8957f2b72df557faL)) * 2.0F - 1.0F;
                  double dirY = gridY / Float.intBitsToFloat((int)(gridScale ^ 0x8957f2b72df557faL)) * 2.0F - 1.0F;
                  double dirZ = gridZ / Float.intBitsToFloat((int)(gridScale ^ 0x8957f2b72df557faL)) * 2.0F - 1.0F;
                  // Normalizing makes every ray advance the same distance per step, whatever its
                  // cell.
                  double length = Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
                  dirX /= length;
                  dirY /= length;
                  dirZ /= length;
                  // Each ray gets its own starting strength: radius times a random factor between
                  // the unmasked minimum and minimum plus range, so the edges of the blast come
                  // out uneven.
                  float strength = this.radius * (Float.intBitsToFloat((int)(minStrength ^ 0x8957f2b72df557faL)) + this.world.random.nextFloat() * Float.intBitsToFloat((int)(strengthRange ^ 0x8957f2b72df557faL)));
                  double rayX = this.posX;
                  double rayY = this.posY;
                  double rayZ = this.posZ;

                  // Each step costs a fixed decay, plus (resistance + u) * u where the behavior
                  // reports a resistance; the ray stops when strength is used up or it leaves the
                  // build limit.
                  for(; strength > 0.0F; strength -= Float.intBitsToFloat((int)(stepDecay ^ 0x8957f2b72df557faL))) {
                     BlockPos pos = new BlockPos(rayX, rayY, rayZ);
                     BlockState state = this.world.getBlockState(pos);
                     FluidState fluid = this.world.getFluidState(pos);
                     if(!this.world.isInBuildLimit(pos)) {
                        break;
                     }

                     Optional<Float> resistance = this.blockBehavior.getBlastResistance(this, this.world, pos, state, fluid);
                     if(resistance.isPresent()) {
                        strength -= (resistance.get() + Float.intBitsToFloat((int)(unit ^ 0x8957f2b72df557faL))) * Float.intBitsToFloat((int)(unit ^ 0x8957f2b72df557faL));
                     }

                     // A block is listed only if strength stays positive after paying for it and
                     // the behavior allows it to be destroyed.
                     if(strength > 0.0F && this.blockBehavior.canDestroyBlock(this, this.world, pos, state, strength)) {
                        blocks.add(pos);
                     }

                     rayX += dirX * Double.longBitsToDouble(rayStep ^ 0x8957f2b72df557faL);
                     rayY += dirY * Double.longBitsToDouble(rayStep ^ 0x8957f2b72df557faL);
                     rayZ += dirZ * Double.longBitsToDouble(rayStep ^ 0x8957f2b72df557faL);
                  }
               }
            }
         }
      }

      this.affectedBlocks.addAll(blocks);
      // Entities are searched in a box reaching diameter + 1 out on each axis, but the distance
      // check below keeps only those within one diameter of the centre.
      float diameter = this.radius * 2.0F;
      int minX = MathHelper.floor(this.posX - diameter - 1.0D);
      int maxX = MathHelper.floor(this.posX + diameter + 1.0D);
      int minY = MathHelper.floor(this.posY - diameter - 1.0D);
      int maxY = MathHelper.floor(this.posY + diameter + 1.0D);
      int minZ = MathHelper.floor(this.posZ - diameter - 1.0D);
      int maxZ = MathHelper.floor(this.posZ + diameter + 1.0D);
      List<Entity> entities = this.world.getOtherEntities(this.exploder, new Box(minX, minY, minZ, maxX, maxY, maxZ));
      Vec3 center = new Vec3(this.posX, this.posY, this.posZ);

      for(int index = 0; index < entities.size(); ++index) {
         Entity entity = entities.get(index);
         if(!entity.isImmuneToExplosion()) {
            // Normalized distance: 0 at the centre, 1 at one diameter away.
            double distance = Math.sqrt(entity.squaredDistanceTo(center)) / diameter;
            if(distance <= 1.0D) {
               double dx = entity.getX() - this.posX;
               // TNT is aimed from its feet, all other entities from their eyes.
               double dy = (entity instanceof TntEntity?entity.getY():entity.getEyeY()) - this.posY;
               double dz = entity.getZ() - this.posZ;
               double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
               // An entity exactly at the aim point has no push direction, so it is skipped
               // entirely, damage included.
               if(length != 0.0D) {
                  dx /= length;
                  dy /= length;
                  dz /= length;
                  double exposure = getExposure(center, entity);
                  // Impact falls with distance and with how hidden the entity is; for example,
                  // halfway out with exposure 0.5 gives (1 - 0.5) * 0.5 = 0.25.
                  double impact = (1.0D - distance) * exposure;
                  // Damage grows with impact squared plus impact and with diameter; the + 1 before
                  // truncation means an entity in range with zero impact still takes 1.
                  entity.damage(this.getDamageSource(), (int)((impact * impact + impact) / Double.longBitsToDouble(damageScale ^ 0x8957f2b72df557faL) * Double.longBitsToDouble(knockbackScale ^ 0x8957f2b72df557faL) * diameter + 1.0D));
                  double knockback = impact;
                  if(entity instanceof LivingEntity) {
                     // For living entities, knockback passes through the protection enchantment
                     // transform; the stored player vector below still uses the raw impact.
                     knockback = ProtectionEnchantment.transformExplosionKnockback((LivingEntity)entity, impact);
                  }

                  entity.setVelocity(entity.getVelocity().add(dx * knockback, dy * knockback, dz * knockback));
                  if(entity instanceof Player) {
                     Player player = (Player)entity;
                     if(!player.isSpectator() && (!player.isCreative() || !AbilitiesAccessor.isFlying(player.getAbilities()))) {
                        this.playerKnockback.put(player, new Vec3(dx * impact, dy * impact, dz * impact));
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Applies what explode chose; spawnParticles controls only the particle. Block removal, loot
    * and fire all read affectedBlocks, so anything added or cleared before this call changes the
    * result.
    */
   public void finishExplosion(boolean spawnParticles) {
      // The sound is played only when the world is a client.
      if(this.world.isClient) {
         this.world.playSound(this.posX, this.posY, this.posZ, SoundEvents.ENTITY_GENERIC_EXPLODE, SoundCategory.BLOCKS, Float.intBitsToFloat((int)(soundVolume ^ 0x1917baab155e2ba3L)), (1.0F + (this.world.random.nextFloat() - this.world.random.nextFloat()) * Float.intBitsToFloat((int)(soundPitchRange ^ 0x1917baab155e2ba3L))) * Float.intBitsToFloat((int)(soundPitch ^ 0x1917baab155e2ba3L)), false);
      }

      boolean destroysBlocks = this.interaction != Explosion.BlockInteraction.NONE;
      if(spawnParticles) {
         // The large emitter appears only for blasts of radius 2 or more that affect blocks; every
         // other case gets the small particle.
         if(!(this.radius < 2.0F) && destroysBlocks) {
            this.world.addParticle(ParticleTypes.EXPLOSION_EMITTER, this.posX, this.posY, this.posZ, 1.0D, 0.0D, 0.0D);
         } else {
            this.world.addParticle(ParticleTypes.EXPLOSION, this.posX, this.posY, this.posZ, 1.0D, 0.0D, 0.0D);
         }
      }

      if(destroysBlocks) {
         ObjectArrayList<Pair<ItemStack, BlockPos>> drops = new ObjectArrayList<>();
         // Shuffling with the world random varies the removal order, and with it which block's
         // position a merged drop keeps.
         Collections.shuffle(this.affectedBlocks, this.world.random);

         for(BlockPos pos : this.affectedBlocks) {
            BlockState state = this.world.getBlockState(pos);
            Block block = state.getBlock();
            // Air entries are skipped, so no drops or destroy callback come from them.
            if(!state.isAir()) {
               BlockPos immutablePos = pos.toImmutable();
               this.world.getProfiler().push("explosion_blocks");
               // Loot is rolled only on a server world and only for blocks that allow explosion
               // drops, but the block is removed either way.
               if(block.shouldDropItemsOnExplosion(this) && this.world instanceof ServerWorld) {
                  BlockEntity blockEntity = state.hasBlockEntity()?this.world.getBlockEntity(pos):null;
                  LootContext.Builder builder = (new LootContext.Builder((ServerWorld)this.world)).random(this.world.random).parameter(LootContextParameters.ORIGIN, Vec3.ofCenter(pos)).parameter(LootContextParameters.TOOL, ItemStack.EMPTY).optionalParameter(LootContextParameters.BLOCK_ENTITY, blockEntity).optionalParameter(LootContextParameters.THIS_ENTITY, this.exploder);
                  // Only DESTROY passes the radius into the loot context; BREAK leaves it out.
                  if(this.interaction == Explosion.BlockInteraction.DESTROY) {
                     builder.parameter(LootContextParameters.EXPLOSION_RADIUS, Float.valueOf(this.radius));
                  }

                  // Each stack is merged into earlier drops before anything spawns, so many broken
                  // blocks yield fewer item entities.
                  state.getDroppedStacks(builder).forEach((stack) -> {
                     addMergedDrop(drops, stack, immutablePos);
                  });
               }

               this.world.setBlockState(pos, Blocks.AIR.getDefaultState(), 3);
               block.onDestroyedByExplosion(this.world, pos, this);
               this.world.getProfiler().pop();
            }
         }

         // Drops spawn only after every block has been removed, each at the position stored with
         // its entry.
         Iterator<Pair<ItemStack, BlockPos>> iterator = drops.iterator();
         while(iterator.hasNext()) {
            Pair<ItemStack, BlockPos> pair = iterator.next();
            Block.dropStack(this.world, pair.getSecond(), pair.getFirst());
         }
      }

      // Fire is placed whatever the interaction, so it can appear even when NONE left the blocks
      // in place.
      if(this.createFire) {
         for(BlockPos pos : this.affectedBlocks) {
            // Each listed position has a one in three chance of fire, and only if it is now air
            // above an opaque full block.
            if(this.random.nextInt(3) == 0 && this.world.getBlockState(pos).isAir() && this.world.getBlockState(pos.down()).isOpaqueFullCube(this.world, pos.down())) {
               this.world.setBlockAndUpdate(pos, FireBlock.getState(this.world, pos));
            }
         }
      }

   }

   /**
    * Merges stack into each compatible earlier drop, passing 16 as the cap to merge, and returns
    * once stack is empty; any remainder is appended with pos.
    */
   private static void addMergedDrop(ObjectArrayList<Pair<ItemStack, BlockPos>> drops, ItemStack stack, BlockPos pos) {
      int size = drops.size();

      for(int index = 0; index < size; ++index) {
         Pair<ItemStack, BlockPos> entry = drops.get(index);
         ItemStack existing = entry.getFirst();
         if(ItemEntity.canMerge(existing, stack)) {
            ItemStack merged = ItemEntity.merge(existing, stack, 16);
            // The merged entry keeps its original position, so merged items spawn where the first
            // contributing block was.
            drops.set(index, Pair.of(merged, entry.getSecond()));
            if(stack.isEmpty()) {
               return;
            }
         }
      }

      drops.add(Pair.of(stack, pos));
   }

   public DamageSource getDamageSource() {
      return this.damageSource;
   }

   public Map<Player, Vec3> getPlayerKnockback() {
      return this.playerKnockback;
   }

   /**
    * Finds the living entity to credit for the blast: the causing entity of TNT, the exploder
    * itself if it is living, or a projectile's living owner; otherwise null.
    */
   @Nullable
   public LivingEntity getLivingExploder() {
      if(this.exploder == null) {
         return null;
      } else if(this.exploder instanceof TntEntity) {
         return ((TntEntity)this.exploder).getCausingEntity();
      } else if(this.exploder instanceof LivingEntity) {
         return (LivingEntity)this.exploder;
      } else {
         if(this.exploder instanceof ProjectileEntity) {
            Entity owner = ((ProjectileEntity)this.exploder).getOwner();
            if(owner instanceof LivingEntity) {
               return (LivingEntity)owner;
            }
         }

         return null;
      }
   }

   public void clearAffectedBlocks() {
      this.affectedBlocks.clear();
   }

   /**
    * Returns the backing list itself, so a caller's edits change what finishExplosion removes and
    * sets on fire.
    */
   public List<BlockPos> getAffectedBlocks() {
      return this.affectedBlocks;
   }

   /**
    * With NONE, finishExplosion leaves blocks in place and shows the small particle; BREAK and
    * DESTROY both remove blocks, and only DESTROY adds the radius to the loot context.
    */
   public enum BlockInteraction {
   NONE,
   BREAK,
   DESTROY
   }
}
