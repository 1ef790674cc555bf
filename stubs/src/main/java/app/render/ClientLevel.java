// Stand-in for the host game's client-side level: a Level whose isClientSide is true.
package app.render;

public class ClientLevel extends World {
    public ClientLevel() { super(true); }
}
