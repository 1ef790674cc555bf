// Stand-in for the host game's shared text components.
package app.render;

public class CommonComponents {
    public static final Component GUI_DONE = new TranslatableComponent("gui.done");
    public static final Component DONE = GUI_DONE;
    public static final Component CANCEL = new TranslatableComponent("gui.cancel");

    protected CommonComponents() {}
}
