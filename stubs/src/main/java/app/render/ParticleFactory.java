// Stand-in for the host game's particle provider, other name.
package app.render;

public interface ParticleFactory<T extends ParticleOptions> extends ParticleProvider<T> {
    Particle create(T type, ClientWorld world, double x, double y, double z, double xd, double yd, double zd);

    @Override
    default Particle createParticle(T type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        return create(type, (ClientWorld) level, x, y, z, xd, yd, zd);
    }
}
