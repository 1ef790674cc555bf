/*
 * Bundles what a placement needs: the level, the acting player (possibly absent), the hand, the
 * held item and the block hit result. Getters that depend on the player fall back to fixed
 * defaults when there is no player.
 */
package app.render;

import javax.annotation.Nullable;

public class PlacementContext {
   @Nullable
   private final Player entity;
   private final Hand hand;
   private final BlockHitResult hitResult;
   private final Level level;
   private final ItemStack itemStack;

   /**
    * Takes the level and the held item from the player, so the player must be non-null here.
    */
   public PlacementContext(Player entity, Hand hand, BlockHitResult hitResult) {
      this(entity.level, entity, hand, entity.getItemInHand(hand), hitResult);
   }

   /**
    * Lets callers supply the level and item directly, and allows a null player.
    */
   protected PlacementContext(Level level, @Nullable Player entity, Hand hand, ItemStack itemStack, BlockHitResult hitResult) {
      this.entity = entity;
      this.hand = hand;
      this.hitResult = hitResult;
      this.itemStack = itemStack;
      this.level = level;
   }

   protected final BlockHitResult getHitResult() {
      return this.hitResult;
   }

   public BlockPos getClickedPos() {
      return this.hitResult.getBlockPos();
   }

   public Direction getFacing() {
      return this.hitResult.getDirection();
   }

   public Vec3 getClickLocation() {
      return this.hitResult.getLocation();
   }

   public boolean isInside() {
      return this.hitResult.isInside();
   }

   public ItemStack getItemInHand() {
      return this.itemStack;
   }

   @Nullable
   public Player getEntity() {
      return this.entity;
   }

   public Hand getHand() {
      return this.hand;
   }

   public Level getLevel() {
      return this.level;
   }

   /**
    * Without a player, the defaults here and below are NORTH, false and a yaw of 0.
    */
   public Direction getHorizontalDirection() {
      return this.entity == null ? Direction.NORTH : this.entity.getDirection();
   }

   public boolean isSecondaryUseActive() {
      return this.entity != null && this.entity.isSecondaryUseActive();
   }

   public float getEntityYaw() {
      return this.entity == null ? 0.0F : this.entity.getYaw();
   }
}
