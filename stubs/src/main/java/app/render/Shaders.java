// Stand-in for the host game's shader registry: the built-in programs, the shadow-pass flag and shader mixes per layer and axis.
package app.render;

public class Shaders {
    public static boolean isShadowPass;
    private static final Shaders INSTANCE = new Shaders();
    private static final Shader POSITION_COLOR = new Shader(Factory.VERTEX, 0, "position_color");

    public static Shaders get() { return INSTANCE; }
    public static Shader getPositionColorShader() { return POSITION_COLOR; }

    public Mix mix(String layer, Direction.Axis axis) { return new Mix(layer, axis); }

    public record Mix(String layer, Direction.Axis axis) {
    }
}
