// Stand-in for the host game's toast area: the GUI helper toasts draw with, and the client they belong to.
package app.render;

public class ToastComponent extends GuiComponent {
    private final Client minecraft;

    public ToastComponent(Client minecraft) { this.minecraft = minecraft; }

    public Client getMinecraft() { return minecraft; }
}
