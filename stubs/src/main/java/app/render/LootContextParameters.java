// Stand-in for the host game's loot context parameter keys.
package app.render;

public final class LootContextParameters {
    public static final Param<Vec3> ORIGIN = new Param<>("origin");
    public static final Param<ItemStack> TOOL = new Param<>("tool");
    public static final Param<BlockEntity> BLOCK_ENTITY = new Param<>("block_entity");
    public static final Param<Entity> THIS_ENTITY = new Param<>("this_entity");
    public static final Param<Float> EXPLOSION_RADIUS = new Param<>("explosion_radius");

    public static final class Param<T> {
        public final String name;

        Param(String name) { this.name = name; }

        /**
         * This gives the bare name, where the game's key prints a namespaced id in angle brackets.
         */
        @Override
        public String toString() { return name; }
    }
}
