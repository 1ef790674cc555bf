// Stand-in for the host game's particle options: a particle's type and its saved text form.
package app.render;

public interface ParticleOptions {
    ParticleType<?> getType();

    default String writeToString() { return Registries.PARTICLE_TYPE.getId(getType()); }
}
