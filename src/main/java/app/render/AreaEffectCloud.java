/*
 * Implements a stationary cloud that, on the server, waits, lives for a set duration, can grow or
 * shrink each tick and on each hit, and every fifth tick applies its potion's effects (at a
 * quarter of their duration) plus any extra effects to living entities inside its horizontal
 * radius. On the client it only spawns particles, driven by the radius, color, ambient flag and
 * particle type the server pushes through synced data keys. Per-entity counters are held
 * XOR-masked with a key picked once per run, and outside initialization they are read and written
 * only through the static get/set pairs. Saving and loading round-trip the same values through a
 * tag.
 */
package app.render;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AreaEffectCloud extends Entity {

  private static final Logger logger;
  /**
   * Server ticks between application passes: a pass runs only when tickCount is divisible by it,
   * so at 5 it runs on ticks 0, 5, 10 and so on.
   */
  private static final int checkInterval = 5;

  /**
   * Synced keys: the server writes them and the client reads them in tick, and a change to the
   * radius key makes onSyncedDataUpdated recompute the bounding box.
   */
  private static final DataKey<Float> radiusData;
  private static final DataKey<Integer> colorData;
  private static final DataKey<Boolean> ambientData;
  private static final DataKey<ParticleOptions> particleData;

  private static final float defaultMaxRadius = 32.0f;

  // Int and float fields below are stored XOR-masked with this per-run key.
  private static final long xorKey = ThreadLocalRandom.current().nextLong();
  /**
   * Base potion whose effects are copied at a quarter of their duration on each pass;
   * Potions.EMPTY means there is none.
   */
  private Potion potion;
  /**
   * Extra effects, applied at their stored duration as a fresh copy per target; they also feed the
   * derived color.
   */
  private final List<EffectInstance> effects;
  /**
   * Maps each entity already hit to the tick count from which it may be hit again; expired entries
   * are dropped at the start of each pass, and the whole map is cleared when nothing is left to
   * apply.
   */
  private final Map<Entity, Integer> reapplyTimers;
  /**
   * Duration and wait time are in ticks; the cloud is removed once tickCount reaches their sum.
   */
  private int duration;
  private int waitTime;
  private int reapplicationDelay;
  /**
   * After unmasking, only bit 0 is used: it records that a color was set explicitly, which stops
   * potion and effect changes from recomputing it.
   */
  private int colorFlags;
  private int durationOnUse;
  private float radiusOnUse;
  /**
   * Holds the masked form of 0.0f, so getRadiusPerTick returns zero until a value is set.
   */
  private float radiusPerTick = Float.intBitsToFloat(Float.floatToRawIntBits(0.0f) ^ (int) xorKey);
  /**
   * Cached owner, which may still be null while ownerUuid is known; getOwner then resolves it on a
   * server level.
   */
  @Nullable
  private LivingEntity owner;
  @Nullable
  private UUID ownerUuid;

  // Masked constants; each is decoded with a further XOR where it is used.
  public static volatile long initialRadius, defaultRadius, maxRadius, waitingParticleSpeed,
      particleDensity, particleSpread, velocityRange, velocityScale, velocityOffset, waitingColor,
      colorScale, minRadius, boundingBoxSize, baseConstant, minRadiusKey, yScaleKey, colorScaleKey,
      velocityOffsetKey, velocityScaleKey, velocityRangeKey, particleSpreadKey, particleSpeedKey,
      waitingSpeedKey, maxRadiusKey, defaultRadiusKey, initialRadiusKey;
  /**
   * Each masked field first gets the masked zero, because the static getters and setters XOR with
   * the same key; then duration 600, wait 20 and reapplication delay 20 ticks are set, so with no
   * changes the cloud is removed when tickCount reaches 620.
   */
  public AreaEffectCloud(
      final EntityType<? extends AreaEffectCloud> type, final Level level) {
    super(type, level);
    this.radiusOnUse = Float.intBitsToFloat(Float.floatToRawIntBits(0.0f) ^ (int)xorKey);
    this.durationOnUse = 0 ^ (int)xorKey;
    this.colorFlags = 0 ^ (int)xorKey;
    this.reapplicationDelay = 0 ^ (int)xorKey;
    this.waitTime = 0 ^ (int)xorKey;
    this.duration = 0 ^ (int)xorKey;
    this.potion = Potions.EMPTY;
    this.effects = Lists.newArrayList();
    this.reapplyTimers = Maps.newHashMap();
    setDuration(this, 600);
    setWaitTime(this, 20);
    setReapplicationDelay(this, 20);
    Entity.setNoPhysics(this, true);
    // The starting radius goes through setRadius, so it is clamped and written only on the server;
    // a client receives the radius through synced data.
    long radius = initialRadius ^ 0xd3e33ccb2b22da3aL;
    this.setRadius(Float.intBitsToFloat((int) radius));

  }

  /**
   * Places the new cloud at the given coordinates.
   */
  public AreaEffectCloud(final Level level, final double x, final double y,
      final double z) {
    this(EntityType.AREA_EFFECT_CLOUD, level);
    this.setPos(x, y, z);
  }

  @Override
  protected void defineSynchedData() {
    // Defaults: color 0, a decoded default radius, not ambient, and the plain entity-effect
    // particle.
    this.getEntityData().define(AreaEffectCloud.colorData, 0);
    float defaultRadiusDecoded = Float.intBitsToFloat((int) (defaultRadius ^ 0x558d563f3f28b2a5L));
    this.getEntityData().define(AreaEffectCloud.radiusData, defaultRadiusDecoded);
    this.getEntityData().define(AreaEffectCloud.ambientData, false);
    this.getEntityData().define(AreaEffectCloud.particleData, ParticleTypes.ENTITY_EFFECT);
  }

  /**
   * The client never writes the radius itself. The value is clamped to between zero and a decoded
   * maximum, so a negative input is stored as 0.
   */
  public void setRadius(float radius) {
    if (!level.isClientSide) {
      final float maxRadiusDecoded = Float.intBitsToFloat((int) (maxRadius ^ 0x515c2f39a98d8717L));
      this.getEntityData().set(AreaEffectCloud.radiusData,
          Float.valueOf(MathHelper.clamp(radius, 0.0f, maxRadiusDecoded)));
    }
  }

  /**
   * The position is saved and restored around the superclass call, so after the resize the cloud's
   * coordinates are the same as before.
   */
  @Override
  public void refreshDimensions() {
    final double x = this.getX();
    final double y = this.getY();
    final double z = this.getZ();
    super.refreshDimensions();
    this.setPos(x, y, z);
  }

  public float getRadius() {
    return this.getEntityData().get(AreaEffectCloud.radiusData);
  }

  /**
   * The synced color is recomputed only if no explicit color was set, so setColor wins over later
   * potion or effect changes.
   */
  public void setPotion(final Potion potion) {
    this.potion = potion;
    if (!hasColor(this)) {
      this.updateColor();
    }
  }

  /**
   * Color 0 with neither a potion nor extra effects; otherwise PotionUtils blends the color of the
   * potion's effects together with the extra effects.
   */
  private void updateColor() {
    if (this.potion == Potions.EMPTY && this.effects.isEmpty()) {
      this.getEntityData().set(AreaEffectCloud.colorData, 0);
    } else {
      this.getEntityData()
          .set(AreaEffectCloud.colorData, PotionUtils.getColor(PotionUtils.getAllEffects(this.potion, this.effects)));
    }
  }

  public void addEffect(final EffectInstance effect) {
    this.effects.add(effect);
    if (!hasColor(this)) {
      this.updateColor();
    }

  }

  public int getColor() {
    return this.getEntityData().get(AreaEffectCloud.colorData);
  }

  /**
   * The explicit flag is set before the color, and it replaces the whole flags word with just that
   * bit.
   */
  public void setColor(final int color) {
    setHasColor(this, true);
    this.getEntityData().set(AreaEffectCloud.colorData, color);
  }

  public ParticleOptions getParticle() {
    return this.getEntityData()
        .get(AreaEffectCloud.particleData);
  }

  public void setParticle(final ParticleOptions particle) {
    this.getEntityData().set(AreaEffectCloud.particleData, particle);
  }

  /**
   * Ambient marks the wait phase: the server sets it while tickCount is below the wait time, and
   * the client then draws sparse particles.
   */
  protected void setAmbient(final boolean ambient) {
    this.getEntityData().set(AreaEffectCloud.ambientData, ambient);
  }

  public boolean isAmbient() {
    return this.getEntityData().get(AreaEffectCloud.ambientData);
  }

  public int getDuration() {
    return getDuration(this);
  }

  public void setDuration(final int duration) {
    setDuration(this, duration);
  }

  /**
   * The client only spawns particles; the server advances the life cycle, resizes the cloud and
   * applies effects.
   */
  @Override
  public void tick() {
    super.tick();
    final boolean ambient = this.isAmbient();
    float radius = this.getRadius();
    if (this.level.isClientSide) {
      // While waiting, about half of the client ticks draw nothing.
      if (ambient && this.random.nextBoolean()) {
        return;
      }
      final ParticleOptions particle = this.getParticle();
      int particleCount;
      float density;
      float spread;
      // Waiting clouds draw two particles spread by a fixed amount; active clouds scale the count
      // with area, so radius 3 gives ceil(density * 9) and doubling the radius roughly quadruples
      // it.
      if (ambient) {
        particleCount = 2;
        spread = Float
            .intBitsToFloat((int) (waitingParticleSpeed ^ 0x89e91aeceba0878bL));
      } else {
        density = Float.intBitsToFloat((int) (particleDensity ^ 0x89e91aeceba0878bL));
        particleCount = MathHelper.ceil(density * radius * radius);
        spread = radius;
      }
      for (int i = 0; i < particleCount; ++i) {
        final float angle = this.random.nextFloat() * Float
            .intBitsToFloat((int) (particleSpread ^ 0x89e91aeceba0878bL));
        // The square root of a uniform sample, scaled by the spread, places points evenly over the
        // disc's area instead of bunching them at the center.
        final float distance = MathHelper.sqrt(this.random.nextFloat()) * spread;
        final double x = this.getX() + MathHelper.cos(angle) * distance;
        final double y = this.getY();
        final double z = this.getZ() + MathHelper.sin(angle) * distance;
        double velocityX;
        double velocityY;
        double velocityZ;
        // For other particle types the three values are motion: zero while waiting, otherwise a
        // random horizontal drift and a fixed vertical offset.
        if (particle.getType() != ParticleTypes.ENTITY_EFFECT) {
          if (ambient) {
            velocityX = 0.0;
            velocityY = 0.0;
            velocityZ = 0.0;
          } else {
            velocityX = (Double.longBitsToDouble(velocityRange ^ 0x89e91aeceba0878bL)
                - this.random.nextDouble()) * Double
                .longBitsToDouble(velocityScale ^ 0x89e91aeceba0878bL);
            velocityY = Double.longBitsToDouble(velocityOffset ^ 0x89e91aeceba0878bL);
            velocityZ = (Double.longBitsToDouble(velocityRange ^ 0x89e91aeceba0878bL)
                - this.random.nextDouble()) * Double
                .longBitsToDouble(velocityScale ^ 0x89e91aeceba0878bL);
          }
        } else {
          // The entity-effect particle reads its three velocity arguments as a color: the packed
          // RGB is split into bytes and each is divided by a scale, so 0xFF8000 gives channels
          // 255, 128 and 0 before scaling.
          int color;
          // Waiting clouds use a fixed color for about half their particles.
          if (ambient && this.random.nextBoolean()) {
            color = (int) (waitingColor ^ 0x89e91aeceba0878bL);
          } else {
            color = this.getColor();
          }
          velocityX = (color >> 16 & 0xFF) / Float
              .intBitsToFloat((int) (colorScale ^ 0x89e91aeceba0878bL));
          velocityY = (color >> 8 & 0xFF) / Float
              .intBitsToFloat((int) (colorScale ^ 0x89e91aeceba0878bL));
          velocityZ = (color >> 0 & 0xFF) / Float
              .intBitsToFloat((int) (colorScale ^ 0x89e91aeceba0878bL));
        }
        this.level.addParticle(particle, x, y, z, velocityX, velocityY,
            velocityZ);
      }
    } else {
      // Lifetime is wait plus duration: with wait 20 and duration 600 the cloud is removed on the
      // tick when tickCount reaches 620.
      if (Entity.getTickCount(this) >= this.getWaitTime() + this.getDuration()) {
        this.remove();
        return;
      }
      // The ambient flag is written only when the phase changes.
      final boolean waiting = Entity.getTickCount(this) < this.getWaitTime();
      if (ambient != waiting) {
        this.setAmbient(waiting);
      }
	  // No growth and no effects happen during the wait phase.
	  if (waiting) {
		  return;
	  }
	  // A shrinking cloud is removed once it falls below the minimum radius, before setRadius
	  // could clamp it.
	  if (this.getRadiusPerTick() != 0.0f) {
	    radius += this.getRadiusPerTick();
	    if (radius < Float.intBitsToFloat((int) (minRadius ^ 0x89e91aeceba0878bL))) {
	      this.remove();
	      return;
	    }
	    this.setRadius(radius);
	  }
      if (Entity.getTickCount(this) % checkInterval == 0) {
        // Expired timers are dropped first, so those entities can be hit again in this same pass.
        this.reapplyTimers.entrySet().removeIf(entry -> Entity.getTickCount(this) >= entry.getValue());
          final List<EffectInstance> activeEffects = Lists.newArrayList();
          // The potion's effects are copied with a quarter of their duration, so a 3600-tick
          // effect arrives as 900 ticks and the potion's own instances stay untouched.
          for (final EffectInstance effect : this.potion.getEffects()) {
          activeEffects.add(new EffectInstance(effect.getEffect(), effect.getDuration() / 4, effect.getAmplifier(),
                effect.isAmbient(), effect.isVisible()));
        }
        activeEffects.addAll(this.effects);
        // With nothing to apply, the timers are cleared so no entity stays blocked.
        if (activeEffects.isEmpty()) {
          this.reapplyTimers.clear();
        } else {
          // Candidates come from the bounding box and are then narrowed to a horizontal circle, so
          // a target at dx 3, dz 4 is reached only when the radius is at least 5.
          final List<LivingEntity> targets = this.level.getEntitiesOfClass(LivingEntity.class,
              this.getBoundingBox());
          if (!targets.isEmpty()) {
            for (final LivingEntity target : targets) {
              // Entities still timed out, or not affected by potions, are skipped.
              if (!this.reapplyTimers.containsKey(target) && target.isAffectedByPotions()) {
                final double dx = target.getX() - this.getX();
                final double dz = target.getZ() - this.getZ();
                final double distanceSq = dx * dx + dz * dz;
                if (distanceSq <= radius * radius) {
                  // The timer is stored before the effects run: hit at tick 100 with delay 20, the
                  // target is eligible again at the pass on tick 120.
                  this.reapplyTimers.put(target, Entity.getTickCount(this) + this.getReapplicationDelay(this));
                  for (final EffectInstance effect : activeEffects) {
                    // Instant effects fire once, with this cloud as source and the owner as cause;
                    // the others get a new instance per target so no two targets share one.
                    if (effect.getEffect().isInstantaneous()) {
                      effect.getEffect().applyInstantaneousEffect(this, this.getOwner(), target, effect.getAmplifier(), Double
                          .longBitsToDouble(velocityRange ^ 0x89e91aeceba0878bL));
                    } else {
                      target.addEffect(new EffectInstance(effect), this);
                    }
                  }
                  // radius is a local copy, so hits on several targets in one pass add up their
                  // changes; falling below the minimum removes the cloud and ends the pass.
                  if (this.getRadiusOnUse() != 0.0f) {
                    radius += this.getRadiusOnUse();
                    if (radius < Float.intBitsToFloat((int) (minRadius ^ 0x89e91aeceba0878bL))) {
                      this.remove();
                      return;
                    }
                    this.setRadius(radius);
                  }
                  // Each hit adds durationOnUse to the duration; a negative amount that brings it
                  // to zero or below removes the cloud at once.
                  if (this.getDurationOnUse() != 0) {
                    this.setDuration(this, getDuration(this) + this.getDurationOnUse());
                    if (getDuration(this) <= 0) {
                      this.remove();
                      return;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * The public accessors delegate to the static masked ones.
   */
  public float getRadiusOnUse() { return getRadiusOnUse(this); }

  public void setRadiusOnUse(final float radius) { setRadiusOnUse(this, radius); }

  public float getRadiusPerTick() { return getRadiusPerTick(this); }

  public void setRadiusPerTick(final float radius) {
    setRadiusPerTick(this, radius);
  }

  public int getDurationOnUse() { return getDurationOnUse(this); }

  public void setDurationOnUse(final int duration) {
    setDurationOnUse(this, duration);
  }

  public int getWaitTime() { return getWaitTime(this); }

  public void setWaitTime(final int waitTime) { setWaitTime(this, waitTime); }

  /**
   * The UUID is kept alongside the reference so the owner can be saved and resolved again after
   * loading.
   */
  public void setOwner(@Nullable final LivingEntity owner) {
    this.owner = owner;
    this.ownerUuid = ((owner == null) ? null : owner.getUUID());
  }

  /**
   * With no cached owner, it looks the UUID up on a server level and caches the match if it is a
   * living entity; on the client, or with no match, the result stays null.
   */
  @Nullable
  public LivingEntity getOwner() {
    if (this.owner == null && this.ownerUuid != null && this.level instanceof ServerLevel) {
      final Entity entity = ((ServerLevel) this.level).getEntity(this.ownerUuid);
      if (entity instanceof LivingEntity) {
        this.owner = (LivingEntity) entity;
      }
    }
    return this.owner;
  }

  /**
   * The age and counters are restored through the setters, so they are masked with this run's key.
   */
  @Override
  protected void readAdditionalSaveData(final CompoundTag tag) {
    Entity.setTickCount(this, tag.getInt("Age"));
    this.setDuration(this, tag.getInt("Duration"));
    this.setWaitTime(this, tag.getInt("WaitTime"));
    this.setReapplicationDelay(this, tag.getInt("ReapplicationDelay"));
    this.setDurationOnUse(this, tag.getInt("DurationOnUse"));
    this.setRadiusOnUse(this, tag.getFloat("RadiusOnUse"));
    this.setRadiusPerTick(this, tag.getFloat("RadiusPerTick"));
    this.setRadius(tag.getFloat("Radius"));
    if (tag.hasUUID("Owner")) {
      this.ownerUuid = tag.getUUID("Owner");
    }
    // Type 8 is a string tag; an unparseable particle string is logged and the current particle is
    // kept.
    if (tag.contains("Particle", 8)) {
      try {
        this.setParticle(ParticleArgument.readParticle(new StringReader(tag.getString("Particle"))));
      } catch (CommandSyntaxException e) {
        AreaEffectCloud.logger.warn("Couldn't load custom particle {}",
            tag.getString("Particle"), e);
      }
    }
    // Type 99 accepts any numeric tag. Loading the color marks it explicit, so the potion and
    // effects loaded next do not overwrite it.
    if (tag.contains("Color", 99)) {
      this.setColor(tag.getInt("Color"));
    }
    if (tag.contains("Potion", 8)) {
      this.setPotion(PotionUtils.getPotion(tag));
    }
    // Type 9 is a list, read as compound entries (10); current effects are cleared first, and
    // entries that fail to load are skipped.
    if (tag.contains("Effects", 9)) {
      final ListTag list = tag.getList("Effects", 10);
      this.effects.clear();
      for (int i = 0; i < list.size(); ++i) {
        final EffectInstance effect = EffectInstance.load(list.getCompound(i));
        if (effect != null) {
          this.addEffect(effect);
        }
      }
    }
  }

  /**
   * Values are written unmasked, so saved data does not depend on the per-run key. Color is
   * written only when explicit, Potion only when not empty and Effects only when non-empty,
   * matching the optional reads.
   */
  @Override
  protected void addAdditionalSaveData(final CompoundTag tag) {
    tag.putInt("Age", Entity.getTickCount(this));
    tag.putInt("Duration", getDuration(this));
    tag.putInt("WaitTime", getWaitTime(this));
    tag.putInt("ReapplicationDelay", this.getReapplicationDelay(this));
    tag.putInt("DurationOnUse", this.getDurationOnUse(this));
    tag.putFloat("RadiusOnUse", this.getRadiusOnUse(this));
    tag.putFloat("RadiusPerTick", this.getRadiusPerTick(this));
    tag.putFloat("Radius", this.getRadius());
    tag.putString("Particle", this.getParticle().writeToString());
    if (this.ownerUuid != null) {
      tag.putUUID("Owner", this.ownerUuid);
    }
    if (hasColor(this)) {
      tag.putInt("Color", this.getColor());
    }
    if (this.potion != Potions.EMPTY) {
      tag.putString("Potion", Registries.POTION.getKey(this.potion).toString());
    }
    if (!this.effects.isEmpty()) {
      final ListTag list = new ListTag();
      for (final EffectInstance effect : this.effects) {
        list.add(effect.save(new CompoundTag()));
      }
      tag.put("Effects", list);
    }
  }

  /**
   * A radius change on either side resizes the bounding box.
   */
  @Override
  public void onSyncedDataUpdated(final DataKey<?> key) {
    if (AreaEffectCloud.radiusData.equals(key)) {
      this.refreshDimensions();
    }
    super.onSyncedDataUpdated(key);
  }

  public Potion getPotion() {
    return this.potion;
  }

  /**
   * Pistons do not move the cloud.
   */
  @Override
  public PushReaction getPistonPushReaction() {
    return PushReaction.IGNORE;
  }

  @Override
  public Packet<?> createSpawnPacket() {
    return new AddEntityPacket(this);
  }

  /**
   * Width is the diameter, so radius 3 gives width 6; height is a decoded constant, and the pose
   * is ignored.
   */
  @Override
  public EntityDimensions getDimensions(final Pose pose) {
    float height = Float
        .intBitsToFloat((int) (boundingBoxSize ^ 0x65f7f47a7cf99f98L));
    return EntityDimensions.scalable(this.getRadius() * 2.0f, height);
  }

  /**
   * Each static accessor XORs with the run's key on both read and write, so a set followed by a
   * get returns the value; ints use the key's low 32 bits after widening.
   */
  public static int getDuration(final AreaEffectCloud me) {
    return (int) (me.duration ^ AreaEffectCloud.xorKey);
  }

  public static void setDuration(final AreaEffectCloud me, final int n) {
    me.duration = (int) (n ^ AreaEffectCloud.xorKey);
  }

  public static int getWaitTime(final AreaEffectCloud me) {
    return (int) (me.waitTime ^ AreaEffectCloud.xorKey);
  }

  public static void setWaitTime(final AreaEffectCloud me, final int n) {
    me.waitTime = (int) (n ^ AreaEffectCloud.xorKey);
  }

  public static int getReapplicationDelay(final AreaEffectCloud me) {
    return (int) (me.reapplicationDelay ^ AreaEffectCloud.xorKey);
  }

  public static void setReapplicationDelay(final AreaEffectCloud me, final int n) {
    me.reapplicationDelay = (int) (n ^ AreaEffectCloud.xorKey);
  }

  /**
   * Only bit 0 of the unmasked flags is read.
   */
  public static boolean hasColor(final AreaEffectCloud me) {
    return ((int) (me.colorFlags ^ AreaEffectCloud.xorKey) & 0x1) != 0x0;
  }

  public static void setHasColor(final AreaEffectCloud me, final boolean b) {
    me.colorFlags = (int) ((long) (b ? 1 : 0) ^ AreaEffectCloud.xorKey);
  }

  public static int getDurationOnUse(final AreaEffectCloud me) {
    return (int) (me.durationOnUse ^ AreaEffectCloud.xorKey);
  }

  public static void setDurationOnUse(final AreaEffectCloud me, final int n) {
    me.durationOnUse = (int) (n ^ AreaEffectCloud.xorKey);
  }

  /**
   * Floats are masked on their raw bit pattern, so the stored float is meaningless until it is
   * XORed back.
   */
  public static float getRadiusOnUse(final AreaEffectCloud me) {
    return Float
        .intBitsToFloat(Float.floatToRawIntBits(me.radiusOnUse) ^ (int) AreaEffectCloud.xorKey);
  }

  public static void setRadiusOnUse(final AreaEffectCloud me, final float n) {
    me.radiusOnUse = Float
        .intBitsToFloat(Float.floatToRawIntBits(n) ^ (int) AreaEffectCloud.xorKey);
  }

  public static float getRadiusPerTick(final AreaEffectCloud me) {
    return Float
        .intBitsToFloat(Float.floatToRawIntBits(me.radiusPerTick) ^ (int) AreaEffectCloud.xorKey);
  }

  public static void setRadiusPerTick(final AreaEffectCloud me, final float n) {
    me.radiusPerTick = Float
        .intBitsToFloat(Float.floatToRawIntBits(n) ^ (int) AreaEffectCloud.xorKey);
  }

  static {
    // Each masked constant is derived from its key, then the logger and the four synced data keys
    // are created once for the class.
    baseConstant = 550492014291106979L;
    boundingBoxSize = AreaEffectCloud.baseConstant ^ 0x625449e8407b233bL;
    minRadiusKey = -1459919425055775568L;
    minRadius = AreaEffectCloud.minRadiusKey ^ 0x625449e8407b233bL;
    yScaleKey = -1459919423650093904L;
    colorScale = AreaEffectCloud.yScaleKey ^ 0x625449e8407b233bL;
    colorScaleKey = -1459919424681911473L;
    waitingColor = AreaEffectCloud.colorScaleKey ^ 0x625449e8407b233bL;
    velocityOffsetKey = -3154443996515031888L;
    velocityOffset = AreaEffectCloud.velocityOffsetKey ^ 0x625449e8407b233bL;
    velocityScaleKey = -3134962498698438781L;
    velocityScale = AreaEffectCloud.velocityScaleKey ^ 0x625449e8407b233bL;
    velocityRangeKey = -3144265685306465104L;
    velocityRange = AreaEffectCloud.velocityRangeKey ^ 0x625449e8407b233bL;
    particleSpreadKey = -1459919423609328789L;
    particleSpread = AreaEffectCloud.particleSpreadKey ^ 0x625449e8407b233bL;
    particleSpeedKey = -1459919423600940181L;
    particleDensity = AreaEffectCloud.particleSpeedKey ^ 0x625449e8407b233bL;
    waitingSpeedKey = -1459919425043470211L;
    waitingParticleSpeed = AreaEffectCloud.waitingSpeedKey ^ 0x625449e8407b233bL;
    maxRadiusKey = 3677302146467275820L;
    maxRadius = AreaEffectCloud.maxRadiusKey ^ 0x625449e8407b233bL;
    defaultRadiusKey = 4024282751389897118L;
    defaultRadius = AreaEffectCloud.defaultRadiusKey ^ 0x625449e8407b233bL;
    initialRadiusKey = -5640911214350829311L;
    initialRadius = AreaEffectCloud.initialRadiusKey ^ 0x625449e8407b233bL;
    logger = LogManager.getLogger();
    radiusData = EntityData.defineKey(AreaEffectCloud.class,
        DataSerializers.FLOAT);
    colorData = EntityData.defineKey(AreaEffectCloud.class,
        DataSerializers.INT);
    ambientData = EntityData.defineKey(AreaEffectCloud.class,
        DataSerializers.BOOLEAN);
    particleData = EntityData.defineKey(AreaEffectCloud.class,
        DataSerializers.PARTICLE);
  }
}
