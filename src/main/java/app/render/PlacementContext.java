package app.render;

import javax.annotation.Nullable;

/**
 * Bundles the data for a placement: the player, the hand, the hit result, the held stack and the
 * level.
 */
public class PlacementContext {
   @Nullable
   private final Player entity;
   private final Hand pos;
   private final BlockHitResult state;
   private final Level level;
   private final ItemStack shape;

   public PlacementContext(Player entity, Hand pos, BlockHitResult state) {
      // This form takes the level and stack from the player; the protected constructor also
      // accepts a null player.
      this(entity.level, entity, pos, entity.getItemInHand(pos), state);
   }

   protected PlacementContext(Level level, @Nullable Player entity, Hand pos, ItemStack shape, BlockHitResult state) {
      this.entity = entity;
      this.pos = pos;
      this.state = state;
      this.shape = shape;
      this.level = level;
   }

   protected final BlockHitResult getStateHolder() {
      return this.state;
   }

   public BlockPos getState() {
      return this.state.getBlockPos();
   }

   public Direction getFacing() {
      return this.state.getDirection();
   }

   public Vec3 getSettings() {
      return this.state.getLocation();
   }

   public boolean isAttached() {
      return this.state.isInside();
   }

   public ItemStack getShape() {
      return this.shape;
   }

   @Nullable
   public Player getEntity() {
      return this.entity;
   }

   public Hand getPos() {
      return this.pos;
   }

   public Level getLevel() {
      return this.level;
   }

   /**
    * With no player, defaults to north here and to zero yaw below.
    */
   public Direction getEntityDirection() {
      return this.entity == null ? Direction.NORTH : this.entity.getDirection();
   }

   /**
    * False when there is no player; otherwise follows the player's secondary-use state.
    */
   public boolean isEntityValid() {
      return this.entity != null && this.entity.isSecondaryUseActive();
   }

   public float getEntityYaw() {
      return this.entity == null ? 0.0F : this.entity.getYaw();
   }
}
