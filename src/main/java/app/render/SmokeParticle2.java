/*
 * Client smoke particle that rises, shrinks over its lifetime and, while young, often emits
 * ordinary smoke particles at its own position and velocity. Its speed, gravity, size and lifetime
 * come from the static tuning values read in the constructor. The nested factory creates the
 * particle and assigns it a sprite from the sprite set.
 */
package app.render;

public class SmokeParticle2 extends TextureSheetParticle

{
        // Tuning values, stored XOR-masked and decoded in the constructor
        public static volatile long initialSpeed, initialGravity, velocityScale, velocityRange, velocityBase, scaleBase,
            lifetimeScale, lifetimeRange, lifetimeBase;

    static
    {
        lifetimeBase = 1509775036738540991l;
        lifetimeRange = 1500767837483799999l;
        lifetimeScale = 7713071852814601253l;
        scaleBase = 3114896633978470632l;
        velocityBase = 3114896634028802280l;
        velocityRange = 3114896633986859240l;
        velocityScale = 1500767837861710885l;
        initialGravity = 3114896633996489298l;
        initialSpeed = 3114896633994939429l;
    }

    public SmokeParticle2(
            ClientLevel worldIn, double xIn, double yIn, double zIn )
    {
        // Starts with zero velocity, because the factory's speed arguments are not passed in.
        super( worldIn, xIn, yIn, zIn, 0.0D, 0.0D, 0.0D );
        this.speed = Float.intBitsToFloat( (int) ( SmokeParticle2.initialSpeed ^ 0x2b3a55fc0a140c25l ) );
        this.gravity = Float.intBitsToFloat( (int) ( SmokeParticle2.initialGravity ^ 0x2b3a55fc0a140c25l ) );
        this.xd *= Double.longBitsToDouble( SmokeParticle2.velocityScale ^ 0x2b3a55fc0a140c25l );
        this.yd *= Double.longBitsToDouble( SmokeParticle2.velocityScale ^ 0x2b3a55fc0a140c25l );
        this.zd *= Double.longBitsToDouble( SmokeParticle2.velocityScale ^ 0x2b3a55fc0a140c25l );
        // Vertical speed is replaced by a random value between the base and the base plus the
        // range.
        this.yd = ( this.random.nextFloat()
                   * Float.intBitsToFloat( (int) ( SmokeParticle2.velocityRange ^ 0x2b3a55fc0a140c25l ) )
                   + Float.intBitsToFloat( (int) ( SmokeParticle2.velocityBase ^ 0x2b3a55fc0a140c25l ) ) );
        this.scale *= ( this.random.nextFloat() * 2.0F
                        + Float.intBitsToFloat( (int) ( SmokeParticle2.scaleBase ^ 0x2b3a55fc0a140c25l ) ) );
        // Lifetime is the scale divided by a random point from the base up to the base plus the
        // range, so larger random draws give shorter lives. The cast truncates toward zero.
        this.lifetime = (int) ( Double.longBitsToDouble( SmokeParticle2.lifetimeScale ^ 0x2b3a55fc0a140c25l )
                                 / ( Math.random()
                                       * Double.longBitsToDouble( SmokeParticle2.lifetimeRange ^ 0x2b3a55fc0a140c25l )+ Double.longBitsToDouble( SmokeParticle2.lifetimeBase ^ 0x2b3a55fc0a140c25l ) ) );
    }

    @Override
    public ParticleRenderType getRenderType()
    {
        return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
    }

    @Override
    public int getLightColor( float partialTicks )
    {
        int light = super.getLightColor( partialTicks );
        // Keeps the sky light from the packed value and forces block light to 240, so sky 80
        // becomes 80 << 16 | 240.
        int skyLight = light >> 16 & 255;
        return 240 | skyLight << 16;
    }

    @Override
    public float getQuadSize( float partialTicks )
    {
        float ageFraction = ( this.age + partialTicks ) / this.lifetime;
        // Size falls quadratically with age: at half the lifetime the quad is 0.75 of the scale,
        // and it reaches zero at the end.
        return this.scale * ( 1.0F - ageFraction * ageFraction );
    }

    @Override
    public void tick()
    {
        super.tick();

        // Skips emission if super.tick removed the particle.
        if( !this.removed )
        {
            float ageFraction = (float) this.age / this.lifetime;

            // The chance to emit is one minus the age fraction: near certain at birth, and about
            // one in four at three quarters of the lifetime.
            if( this.random.nextFloat() > ageFraction )
            {
                this.level.addParticle( ParticleTypes.SMOKE, this.x, this.y, this.z,
                        this.xd, this.yd, this.zd );
            }
        }
    }

    public static class SmokeParticleFactory implements ParticleProvider<SimpleParticleType>
    {
        private final SpriteSet sprite;

        public SmokeParticleFactory( SpriteSet spriteIn )
        {
            this.sprite = spriteIn;
        }

        @Override
        public Particle createParticle( SimpleParticleType typeIn, ClientLevel worldIn, double x,
                                            double y, double z, double xSpeed, double ySpeed, double zSpeed )
        {
            final SmokeParticle2 smoke = new SmokeParticle2( worldIn, x, y, z );
            smoke.pickSprite( this.sprite );
            return smoke;
        }
    }
}
