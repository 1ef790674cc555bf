// Stand-in for the host game's per-block render context a vertex consumer hands out.
package app.render;

public class VertexRenderContext {
}
