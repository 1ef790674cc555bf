// Stand-in for the host game's living entity: health, attributes, equipment, effects, body and head turn.
package app.render;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LivingEntity extends Entity {
    public static final String MAX_HEALTH = "generic.max_health";

    private final AttributeMap attributes = new AttributeMap();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, StatusEffectInstance> effects = new LinkedHashMap<>();
    private float health;
    protected float yBodyRot, yBodyRotO;
    private boolean gliding, baby;
    private int stuckStingerCount;
    public DamageSource lastDamageSource;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes.setBaseValue(MAX_HEALTH, 20.0);
        health = getMaxHealth();
    }

    @Override
    public void tick() {
        super.tick();
        yBodyRotO = yBodyRot;
    }

    @Override
    public Packet<?> createSpawnPacket() { return new MobSpawnPacket(this); }

    public AttributeMap getAttributes() { return attributes; }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }

    public float getMaxHealth() { return (float) attributes.getValue(MAX_HEALTH); }

    @Override
    public boolean isAlive() { return !isRemoved() && health > 0.0F; }

    /**
     * Damage here just subtracts the amount from health, with none of the game's invulnerability
     * ticks, armour, absorption or resistance.
     */
    @Override
    public boolean damage(DamageSource source, float amount) {
        if (!isAlive()) return false;
        lastDamageSource = source;
        setHealth(health - amount);
        return true;
    }

    public ItemStack getEquippedStack(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public void equipStack(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getEquippedStack(hand == Hand.OFF_HAND ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        equipStack(hand == Hand.OFF_HAND ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND, stack);
    }

    public Collection<StatusEffectInstance> getStatusEffects() { return effects.values(); }

    public boolean hasEffect(MobEffect effect) { return effects.containsKey(effect); }

    public StatusEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

    public boolean isAffectedByPotions() { return true; }

    /**
     * A new instance always replaces an existing one of the same effect, whereas the game merges
     * them so a weaker or shorter effect does not override a stronger one.
     */
    public boolean addEffect(EffectInstance effect, Entity source) {
        if (!isAffectedByPotions()) return false;
        StatusEffectInstance old = effects.put(effect.getEffect(), new StatusEffectInstance(effect));
        if (old != null) old.getEffect().clampHealth(this, attributes, old.getAmplifier());
        effect.getEffect().addAttributeModifiers(this, attributes, effect.getAmplifier());
        return true;
    }

    public boolean removeEffect(MobEffect effect) {
        StatusEffectInstance removed = effects.remove(effect);
        if (removed != null) effect.clampHealth(this, attributes, removed.getAmplifier());
        return removed != null;
    }

    public boolean isGliding() { return gliding; }

    public void setGliding(boolean gliding) { this.gliding = gliding; }

    public boolean isBaby() { return baby; }

    public void setBaby(boolean baby) { this.baby = baby; }

    public int getStuckStingerCount() { return stuckStingerCount; }

    public void setStuckStingerCount(int count) { this.stuckStingerCount = count; }

    public static float getBodyRot(LivingEntity entity) { return entity.yBodyRot; }

    public static float getPrevBodyRot(LivingEntity entity) { return entity.yBodyRotO; }

    public static float getHeadRot(LivingEntity entity) { return entity.yHeadRot; }

    public static float getPrevHeadRot(LivingEntity entity) { return entity.yHeadRotO; }
}
