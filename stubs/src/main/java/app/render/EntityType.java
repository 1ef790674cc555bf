// Stand-in for the host game's entity type: a factory and the default dimensions.
package app.render;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>((type, level) -> new Player(level), EntityDimensions.scalable(0.6F, 1.8F));
    public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD = new EntityType<>(AreaEffectCloud::new, EntityDimensions.scalable(6.0F, 0.5F));
    public static final EntityType<Phantom> PHANTOM = new EntityType<>(Phantom::new, EntityDimensions.scalable(0.9F, 0.5F));
    /**
     * Mooshroom, pig and shulker all build a plain Mob here, not each their own entity class as in
     * the game.
     */
    public static final EntityType<Mob> MOOSHROOM = new EntityType<>(Mob::new, EntityDimensions.scalable(0.9F, 1.4F));
    public static final EntityType<Mob> PIG = new EntityType<>(Mob::new, EntityDimensions.scalable(0.9F, 0.9F));
    public static final EntityType<Mob> SHULKER = new EntityType<>(Mob::new, EntityDimensions.scalable(1.0F, 1.0F));
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(ItemEntity::new, EntityDimensions.scalable(0.25F, 0.25F));
    public static final EntityType<ItemFrame> ITEM_FRAME = new EntityType<>(ItemFrame::new, EntityDimensions.scalable(0.5F, 0.5F));
    public static final EntityType<TntEntity> TNT = new EntityType<>(TntEntity::new, EntityDimensions.fixed(0.98F, 0.98F));
    public static final EntityType<WitchEntity> WITCH = new EntityType<>(WitchEntity::new, EntityDimensions.scalable(0.6F, 1.95F));
    public static final EntityType<CatEntity> CAT = new EntityType<>(CatEntity::new, EntityDimensions.scalable(0.6F, 0.7F));
    /**
     * The game's horse is 1.3964844 wide, not 1.4 as here.
     */
    public static final EntityType<TamableMount> HORSE = new EntityType<>(TamableMount::new, EntityDimensions.scalable(1.4F, 1.6F));

    private final Factory<T> factory;
    private final EntityDimensions dimensions;

    public EntityType(Factory<T> factory, EntityDimensions dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    public T create(Level level) { return factory.create(this, level); }

    public EntityDimensions getDimensions() { return dimensions; }

    public interface Factory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
