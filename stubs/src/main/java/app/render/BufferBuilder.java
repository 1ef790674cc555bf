// Stand-in for the host game's buffer builder: a recording vertex consumer begun with a mode and format.
package app.render;

public class BufferBuilder extends VertexBuilder {
    public VertexFormat.Mode mode;
    public VertexFormat format;
    private boolean building;

    public void begin(VertexFormat.Mode mode, VertexFormat format) {
        if (building) throw new IllegalStateException("Already building");
        this.mode = mode;
        this.format = format;
        this.building = true;
        vertices.clear();
    }

    void finish() {
        if (!building) throw new IllegalStateException("Not building");
        building = false;
    }
}
