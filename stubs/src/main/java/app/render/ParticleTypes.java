// Stand-in for the host game's particle type constants, registered in the particle type registry when first used.
package app.render;

public class ParticleTypes {
    public static final SimpleParticleType ENTITY_EFFECT = Registries.PARTICLE_TYPE.register("entity_effect", new SimpleParticleType(false));
    public static final SimpleParticleType EXPLOSION = Registries.PARTICLE_TYPE.register("explosion", new SimpleParticleType(true));
    public static final SimpleParticleType EXPLOSION_EMITTER = Registries.PARTICLE_TYPE.register("explosion_emitter", new SimpleParticleType(true));
    public static final SimpleParticleType SMOKE = Registries.PARTICLE_TYPE.register("smoke", new SimpleParticleType(false));
    public static final SimpleParticleType LARGE_SMOKE = Registries.PARTICLE_TYPE.register("large_smoke", new SimpleParticleType(false));
    public static final ParticleType<ColorScaleOptions> DUST = Registries.PARTICLE_TYPE.register("dust", new ParticleType<>(false, null, null));
    /** Registered by the mod that supplies its argument type and codec. */
    public static final ParticleType<VibrationArgument> VIBRATION = new ParticleType<>(true, VibrationArgument.ARGUMENT_TYPE, VibrationArgument.CODEC);

    private ParticleTypes() {}

    /** Loads the class, so the types are in the registry. */
    public static void bootstrap() {}
}
