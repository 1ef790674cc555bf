// Stand-in for the host game's item constants, registered in the item registry when first used.
package app.render;

public class Items {
    public static final Item AIR = Registries.ITEM.register("air", new Item(new Item.Properties()));
    public static final Item BUCKET = Registries.ITEM.register("bucket", new BucketItem(Fluids.EMPTY, new Item.Properties().stacksTo(16)));
    public static final Item WATER_BUCKET = Registries.ITEM.register("water_bucket", new BucketItem(Fluids.WATER, new Item.Properties().stacksTo(1)));
    public static final Item LAVA_BUCKET = Registries.ITEM.register("lava_bucket", new BucketItem(Fluids.LAVA, new Item.Properties().stacksTo(1)));

    private Items() {}

    /** Loads the class, so the items are in the registry. */
    public static void bootstrap() {}
}
