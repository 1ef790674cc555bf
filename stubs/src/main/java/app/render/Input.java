// Stand-in for the host game's input holder: the keyboard whose key repeat screens switch on and off.
package app.render;

public final class Input {
    public static final Client.KeyboardHandler keyboard = new Client.KeyboardHandler();

    private Input() {
    }
}
