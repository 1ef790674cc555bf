/*
 * Tracks the entity at one location in the client's current level; it is looked up through
 * BlockEntityUtil and cast to Biome. getBlockEntity repeats the lookup whenever the client's level
 * object differs from the cached one, so the result can become null after a level change. find
 * returns null when nothing is at the location at creation time.
 */
package app.render;

public class OptionalBlockEntity {
   private final ByteSource location;
   private Level level;
   private Biome blockEntity;
   private static final Client minecraft = Client.getInstance();

   private OptionalBlockEntity(ByteSource location) {
      this.location = location;
      this.level = minecraft.level;
      this.refresh();
   }

   private void refresh() {
      // Cleared first, so a location missing from the lookup leaves null rather than an entity
      // from an earlier level.
      this.blockEntity = null;
      BlockEntityLookup blockEntities = BlockEntityUtil.getBlockEntities(this.level);
      if (blockEntities.contains(this.location)) {
         this.blockEntity = (Biome)blockEntities.getBlockEntity(this.location);
      }

   }

   public Biome getBlockEntity() {
      // Identity comparison: only a different level object triggers a refresh.
      if (this.level != minecraft.level) {
         this.level = minecraft.level;
         this.refresh();
      }

      return this.blockEntity;
   }

   public ByteSource getLocation() {
      return this.location;
   }

   @Override
   public String toString() {
      return "" + this.location;
   }

   public static OptionalBlockEntity find(ByteSource location) {
      OptionalBlockEntity found = new OptionalBlockEntity(location);
      return found.blockEntity == null ? null : found;
   }
}
