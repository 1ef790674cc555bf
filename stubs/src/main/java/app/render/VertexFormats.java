// Stand-in for the host game's vertex format constants.
package app.render;

public final class VertexFormats {
    public static final VertexFormat POSITION_COLOR = new VertexFormat("position_color");

    private VertexFormats() {
    }
}
