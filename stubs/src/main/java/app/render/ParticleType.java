// Stand-in for the host game's particle type: how its options are parsed, read and encoded.
package app.render;

import com.mojang.serialization.Codec;

public class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;
    private final ParticleEffect.Factory<T> factory;
    private final Codec<T> codec;

    public ParticleType(boolean overrideLimiter, ParticleEffect.Factory<T> factory, Codec<T> codec) {
        this.overrideLimiter = overrideLimiter;
        this.factory = factory;
        this.codec = codec;
    }

    public ParticleEffect.Factory<T> getFactory() { return factory; }

    public Codec<T> codec() { return codec; }
}
