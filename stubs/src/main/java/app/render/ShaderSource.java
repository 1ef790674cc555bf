// Stand-in for the host game's built-in shader lookup: the position-and-texture shader used for GUI blits.
package app.render;

public final class ShaderSource {
    private static final ShaderSource POSITION_TEX = new ShaderSource("position_tex");
    private final String name;

    private ShaderSource(String name) { this.name = name; }

    public static ShaderSource getShader() { return POSITION_TEX; }

    @Override
    public String toString() { return name; }
}
