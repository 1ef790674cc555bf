// Stand-in for the host game's coloured particle options: an RGB colour and a scale.
package app.render;

public class ColorScaleOptions implements ParticleOptions {
    private final Color color;
    private final float scale;

    public ColorScaleOptions(Color color, float scale) {
        this.color = color;
        this.scale = scale;
    }

    public Color getColor() { return color; }
    public float getScale() { return scale; }

    @Override
    public ParticleType<ColorScaleOptions> getType() { return ParticleTypes.DUST; }

    public record Color(float red, float green, float blue) {
    }
}
