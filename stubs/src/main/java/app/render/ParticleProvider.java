// Stand-in for the host game's particle provider: makes a particle of a type at a place.
package app.render;

public interface ParticleProvider<T extends ParticleOptions> {
    Particle createParticle(T type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd);
}
