// Stand-in for the host game's screen handler (menu): the id a client and server share.
package app.render;

public class ScreenHandler {
    public final int syncId;

    protected ScreenHandler(int syncId) {
        this.syncId = syncId;
    }
}
