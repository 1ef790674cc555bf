// Stand-in for the host game's yes/no dialog: two buttons answer the callback with true or false.
package app.render;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

public class ConfirmDialog extends Screen {
    private final BooleanConsumer callback;
    private final Component message;
    private final Component yes;
    private final Component no;

    public ConfirmDialog(BooleanConsumer callback, Component title, Component message, Component yes, Component no) {
        super(title);
        this.callback = callback;
        this.message = message;
        this.yes = yes;
        this.no = no;
    }

    @Override
    protected void init() {
        addRenderableWidget(new Button(width / 2 - 155, height / 6 + 96, 150, 20, yes, button -> callback.accept(true)));
        addRenderableWidget(new Button(width / 2 + 5, height / 6 + 96, 150, 20, no, button -> callback.accept(false)));
    }

    @Override
    protected void render(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        renderBackground(pose);
        drawCenteredString(pose, font, title, width / 2, 70, 0xFFFFFF);
        drawCenteredString(pose, font, message, width / 2, 90, 0xFFFFFF);
        super.render(pose, mouseX, mouseY, partialTick);
    }

    @Override
    public void onClose() { callback.accept(false); }
}
