// Stand-in for the host game's shader import resolver, other name.
package app.render;

public interface ImportHandler extends ImportListener {
}
