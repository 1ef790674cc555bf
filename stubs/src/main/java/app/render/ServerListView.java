// Stand-in for the host game's scrolling server list: rows 36 px high, one selection, clicks select and a second click joins.
package app.render;

import java.util.ArrayList;
import java.util.List;

public class ServerListView extends AbstractWidget {
    public static final int ROW_HEIGHT = 36;
    public final ServerScreenHandler handler;
    private final Client client;
    private final List<ServerEntries.Entry> entries = new ArrayList<>();
    private ServerEntries.Entry selected;
    private double scroll;
    public int top;
    public int viewHeight;

    public ServerListView(ServerScreenHandler handler, Screen screen, Client client) {
        super(0, 0, 0, 0, new TextComponent(""));
        this.handler = handler;
        this.client = client;
    }

    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = this.top = y;
        this.width = width;
        this.height = this.viewHeight = height;
        clampScroll(scroll);
    }

    public List<ServerEntries.Entry> entries() { return entries; }

    public void setServers(ServerStore store) {
        entries.clear();
        for (int i = 0; i < store.size(); i++) entries.add(new ServerEntries.ServerEntry(store.get(i)));
        if (!entries.contains(selected)) selected = null;
        clampScroll(scroll);
    }

    public ServerEntries.Entry getSelected() { return selected; }

    public void setSelected(ServerEntries.Entry entry) { this.selected = entry; }

    public void scrollTo(double amount) { clampScroll(amount); }

    private void clampScroll(double amount) {
        scroll = Math.max(0.0, Math.min(amount, Math.max(0, entries.size() * ROW_HEIGHT - viewHeight)));
    }

    public int getRowTop(int index) { return top + index * ROW_HEIGHT - (int) scroll; }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!isMouseOver(mouseX, mouseY)) return false;
        int row = (int) ((mouseY - top + scroll) / ROW_HEIGHT);
        if (row >= entries.size()) return false;
        ServerEntries.Entry entry = entries.get(row);
        // The game joins only when the second click comes within a quarter second of the first,
        // but here any click on the already selected row joins.
        if (entry == selected) handler.join();
        else handler.onSelected(entry);
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double delta) {
        scrollTo(scroll - delta * ROW_HEIGHT / 2.0);
        return true;
    }

    @Override
    public void render(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < entries.size(); i++) {
            int rowTop = getRowTop(i);
            if (rowTop + ROW_HEIGHT <= top || rowTop >= top + viewHeight) continue;
            if (entries.get(i) == selected) fill(pose, x, rowTop, x + width, rowTop + ROW_HEIGHT, 0xFF808080);
            if (entries.get(i) instanceof ServerEntries.ServerEntry entry) {
                client.font.drawString(pose, entry.getServer().name, x + 2, rowTop + 2, 0xFFFFFF);
                client.font.drawString(pose, entry.getServer().address, x + 2, rowTop + 14, 0x808080);
            }
        }
    }
}
