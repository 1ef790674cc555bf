// Stand-in for the host game's vertex format and draw modes.
package app.render;

public class VertexFormat {
    private final String name;

    public VertexFormat(String name) { this.name = name; }

    @Override
    public String toString() { return name; }

    public enum Mode { LINES, LINE_STRIP, TRIANGLES, QUADS }
}
