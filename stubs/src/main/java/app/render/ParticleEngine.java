// Stand-in for the host game's particle engine: a provider per particle type, and the live particles it ticks and draws.
package app.render;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

public class ParticleEngine {
    public static final ByteSource PARTICLE_ATLAS = new ByteSource("textures/atlas/particles.png");
    public static final int SPRITES_PER_SET = 4;
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();
    public ClientLevel level = new ClientWorld();

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) { providers.put(type, provider); }

    /** Registers a provider made from the type's sprite set: SPRITES_PER_SET sprites named after the type's id. */
    public <T extends ParticleOptions> void registerSprites(ParticleType<T> type, Function<SpriteSet, ParticleProvider<T>> factory) {
        List<Sprite> sprites = new ArrayList<>();
        for (int i = 0; i < SPRITES_PER_SET; i++) {
            sprites.add(SpriteMaterials.sprite(PARTICLE_ATLAS, new ByteSource("particle/" + Registries.PARTICLE_TYPE.getId(type) + "_" + i)).getProvider());
        }
        register(type, factory.apply(new SpriteSet(sprites)));
    }

    /** Makes a particle through the provider registered for the options' type and keeps it; null when none is registered. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(T options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.getType());
        if (provider == null) return null;
        Particle particle = provider.createParticle(options, level, x, y, z, xd, yd, zd);
        if (particle != null) particles.add(particle);
        return particle;
    }

    public void tick() {
        for (Particle particle : List.copyOf(particles)) particle.tick();
        particles.removeIf(p -> !p.isAlive());
    }

    public void render(VertexConsumer buffer, Camera camera, float partialTicks) {
        for (Particle particle : particles) particle.render(buffer, camera, partialTicks);
    }
}
