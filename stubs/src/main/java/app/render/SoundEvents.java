// Stand-in for the host game's sound event constants, each registered in Registry.SOUND_EVENT.
package app.render;

/**
 * Registers each sound under its own id in Registry.SOUND_EVENT.
 */
public class SoundEvents {
    public static final SoundEvent ENTITY_GENERIC_EXPLODE = register("entity.generic.explode");
    public static final SoundEvent FIRE_EXTINGUISH = register("block.fire.extinguish");
    public static final SoundEvent BUCKET_EMPTY = register("item.bucket.empty");
    public static final SoundEvent BUCKET_EMPTY_LAVA = register("item.bucket.empty_lava");
    public static final SoundEvent BUCKET_FILL = register("item.bucket.fill");

    private static SoundEvent register(String id) { return Registry.SOUND_EVENT.register(id, new SoundEvent(id)); }
}
