// Stand-in for the host game's sprite-sheet particle, other name of Particle, sized by scale.
package app.render;

public class TextureSheetParticle extends Particle {
    protected float scale = 0.2F;

    public TextureSheetParticle(Level level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    @Override
    public float getQuadSize(float partialTicks) { return scale; }
}
