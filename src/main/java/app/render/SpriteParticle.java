/*
 * A sprite particle tinted from its options' colour and scaled by their scale. The constructor
 * sets its size, velocity damping, colour, alpha and lifetime from factors held in static fields,
 * with random spread. tick refreshes the sprite from the stored set after each base update, and
 * getFadeScale fades alpha by age relative to lifetime.
 */
package app.render;

public class SpriteParticle<T extends ColorScaleOptions> extends Particle {

   private final SpriteSet sprite;
   public static volatile long quadSizeKey = -5230010054772358959L;
   public static volatile long velocityScaleKey = -8587559607173954978L;
   public static volatile long colorSpreadKey = -5230010054795882861L;
   public static volatile long colorBaseKey = -5230010054765257788L;
   public static volatile long alphaKey = -5230010054770998690L;
   public static volatile long lifetimeKey = -627331235644489122L;
   public static volatile long lifetimeRangeKey = -8610077606240396348L;
   public static volatile long lifetimeOffsetKey = -8601070406985655356L;
   public static volatile long rangeScaleKey = -940978720698221038L;
   public static volatile long rangeBaseKey = -940978720714998254L;
   public static volatile long fadeKey = -7373605687915197533L;

   protected SpriteParticle(Level world, double x, double y, double z, double velX, double velY, double velZ, T options, SpriteSet spriteProvider) {
      super(world, x, y, z, velX, velY, velZ);
      this.quadSize = Float.intBitsToFloat((int)(quadSizeKey ^ 0xb76b45909ee7425eL));
      this.hasPhysics = true;
      this.sprite = spriteProvider;
      // All three velocity components are scaled by the same factor, so the direction is kept and
      // only the speed changes.
      this.xd *= Double.longBitsToDouble(velocityScaleKey ^ 0xb76b45909ee7425eL);
      this.yd *= Double.longBitsToDouble(velocityScaleKey ^ 0xb76b45909ee7425eL);
      this.zd *= Double.longBitsToDouble(velocityScaleKey ^ 0xb76b45909ee7425eL);
      // One random deviation is shared by all three colour channels. randomRange then adds its own
      // random spread to each channel.
      float dev = this.random.nextFloat() * Float.intBitsToFloat((int)(colorSpreadKey ^ 0xb76b45909ee7425eL)) + Float.intBitsToFloat((int)(colorBaseKey ^ 0xb76b45909ee7425eL));
      this.rCol = this.randomRange(options.getColor().red(), dev);
      this.gCol = this.randomRange(options.getColor().green(), dev);
      this.bCol = this.randomRange(options.getColor().blue(), dev);
      this.alpha *= Float.intBitsToFloat((int)(alphaKey ^ 0xb76b45909ee7425eL)) * options.getScale();
      // The lifetime is a base divided by a random value, then multiplied by the options scale. It
      // is clamped to at least 1, which keeps the division in getFadeScale from being by zero.
      this.lifetime = (int)Math.max((int)(Double.longBitsToDouble(lifetimeKey ^ 0xb76b45909ee7425eL) / (this.random.nextDouble() * Double.longBitsToDouble(lifetimeRangeKey ^ 0xb76b45909ee7425eL) + Double.longBitsToDouble(lifetimeOffsetKey ^ 0xb76b45909ee7425eL))) * options.getScale(), 1.0F);
      this.setSprite(spriteProvider);
   }

   protected float randomRange(float mid, float dev) {
      return (this.random.nextFloat() * Float.intBitsToFloat((int)(rangeScaleKey ^ 0xf2f0f8d6f5d872dfL)) + Float.intBitsToFloat((int)(rangeBaseKey ^ 0xf2f0f8d6f5d872dfL))) * mid * dev;
   }

   @Override
   public ParticleRenderType getRenderType() {
      return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
   }

   @Override
   public float getFadeScale(float tickDelta) {
      // Grows with age plus the partial tick over the lifetime, clamped to 0..1 and multiplied by
      // alpha.
      return this.alpha * AnimConstants.clamp((this.age + tickDelta) / this.lifetime * Float.intBitsToFloat((int)(fadeKey ^ 0x99abb0b1e003cba3L)), 0.0F, 1.0F);
   }

   @Override
   public void tick() {
      super.tick();
      // Passes the stored sprite set again on every tick, so the sprite choice is refreshed after
      // the base update.
      this.setSprite(this.sprite);
   }
}
