// Stand-in for the host game's damage source: the explosion that caused it, if any.
package app.render;

public class DamageSource {
    private final Explosion explosion;

    public DamageSource(Explosion explosion) {
        this.explosion = explosion;
    }

    public static DamageSource explosion(Explosion explosion) { return new DamageSource(explosion); }
}
