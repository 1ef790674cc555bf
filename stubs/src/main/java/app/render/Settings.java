// Stand-in for the host game's render settings that the fluid renderer consults.
package app.render;

public class Settings {
    public static boolean shaderPackActive;
    public static boolean regionOffsetEnabled;

    public static boolean isShaderPackActive() { return shaderPackActive; }
    public static boolean isRegionOffsetEnabled() { return regionOffsetEnabled; }
}
