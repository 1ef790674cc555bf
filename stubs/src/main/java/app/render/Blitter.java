// Stand-in for the host game's texture blit helper, other name of GuiComponent.
package app.render;

public class Blitter extends GuiComponent {
}
