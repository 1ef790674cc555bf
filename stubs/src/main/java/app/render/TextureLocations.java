// Stand-in for the host game's texture location constants.
package app.render;

public final class TextureLocations {
    public static final ByteSource GLOW_ORB = new ByteSource("textures/particle/glow_orb.png");

    private TextureLocations() {
    }
}
