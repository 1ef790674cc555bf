// Stand-in for the host game's item: its properties, its id in the item registry, and the use action.
package app.render;

public class Item implements ItemKey {
    private final Properties properties;

    public Item(Properties properties) { this.properties = properties; }

    /** Unknown ids give air. */
    public static Item byId(String id) {
        Item item = Registries.ITEM.get(id);
        return item != null ? item : Items.AIR;
    }

    public String getId() { return Registries.ITEM.getId(this); }

    @Override
    public Item asItem() { return this; }

    public int getMaxStackSize() { return properties.maxStackSize; }

    public String getDescriptionId() { return "item." + String.valueOf(getId()).replace(':', '.'); }

    public Component getDescription() { return new TranslatableComponent(getDescriptionId()); }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Always PASS with the held stack here; the game's base item also starts eating when the
        // item is edible.
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    /** Casts 5 blocks from the player's eyes along its yaw and pitch. */
    protected static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluid) {
        double yaw = Math.toRadians(player.getYaw()), pitch = Math.toRadians(player.getPitch());
        Vec3 eye = new Vec3(player.getX(), player.getEyeY(), player.getZ());
        Vec3 look = new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
        return level.clip(new ClipContext(eye, eye.add(look.scale(5.0)), ClipContext.ShapeType.OUTLINE, fluid, player));
    }

    @Override
    public String toString() { return String.valueOf(getId()); }

    public static class Properties {
        private int maxStackSize = 64;

        public Properties stacksTo(int size) {
            this.maxStackSize = size;
            return this;
        }
    }
}
