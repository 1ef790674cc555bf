// Stand-in for the host game's particle type that is its own options.
package app.render;

import com.mojang.brigadier.StringReader;

/**
 * Acts as its own options: parsing and reading return the type unchanged.
 */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    private static final ParticleEffect.Factory<SimpleParticleType> FACTORY = new ParticleEffect.Factory<>() {
        @Override
        public SimpleParticleType parse(ParticleType<SimpleParticleType> type, StringReader reader) { return (SimpleParticleType) type; }

        @Override
        public SimpleParticleType read(ParticleType<SimpleParticleType> type, PacketByteBuf buf) { return (SimpleParticleType) type; }
    };

    public SimpleParticleType(boolean overrideLimiter) { super(overrideLimiter, FACTORY, null); }

    @Override
    public SimpleParticleType getType() { return this; }
}
