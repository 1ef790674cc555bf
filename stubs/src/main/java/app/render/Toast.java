// Stand-in for the host game's toast popup: drawn each frame until it answers HIDE.
package app.render;

public interface Toast {
    ByteSource TEXTURE = new ByteSource("textures/gui/toasts.png");

    enum Visibility {
        SHOW, HIDE
    }

    Visibility render(PoseStack pose, ToastComponent toasts, long timeSinceLastVisible);

    default int width() { return 160; }

    default int height() { return 32; }
}
