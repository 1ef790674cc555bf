// Stand-in for the host game's render pass context handed to renderers.
package app.render;

public class RenderContext {
}
