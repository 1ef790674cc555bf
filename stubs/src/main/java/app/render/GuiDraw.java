// Stand-in for the host game's GUI fill helper, other name of GuiComponent.
package app.render;

public class GuiDraw extends GuiComponent {
}
