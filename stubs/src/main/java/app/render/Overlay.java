// Stand-in for the host game's overlay texture coordinates, other name.
package app.render;

public class Overlay extends OverlayTexture {
}
