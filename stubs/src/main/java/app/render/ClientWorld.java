// Stand-in for the host game's client-side level under its other name; all behaviour is in ClientLevel.
package app.render;

public class ClientWorld extends ClientLevel {
}
