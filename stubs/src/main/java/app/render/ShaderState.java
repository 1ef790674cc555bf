// Stand-in for the shader pack's state flags.
package app.render;

public class ShaderState {
    public static boolean midBlockEnabled;
}
