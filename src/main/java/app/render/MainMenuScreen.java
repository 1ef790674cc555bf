/*
 * Shows a scrolling server list with a column of up to four action buttons beside the selected
 * server row. The constructor loads the store, builds the handler and list view, and links all
 * three. Init sizes the list and builds the buttons. Selecting an entry or scrolling schedules a
 * rebuild, because button positions follow the selected row. The edit and delete actions open a
 * dialog screen; on confirm they save the store and reset the list, then return to this screen.
 */
package app.render;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MainMenuScreen
extends RadialRegistry {
    /**
     * The handler and the list view share this one store instance, and it is loaded in the
     * constructor before either is given it.
     */
    private final ServerStore store = new ServerStore(this.minecraft);
    private final ServerListView scrollView;
    private final ServerScreenHandler dispatcher;
    /**
     * Starts empty so the first rebuild has nothing to remove; later each rebuild swaps in a fresh
     * list, and only these buttons are ever removed from the screen's collections.
     */
    private List<MenuButton> buttons = Collections.emptyList();
    private static final TextComponent rebuildLabel;
    private static final TextComponent newLabel;
    private static final TextComponent editLabel;
    private static final TextComponent messageLabel;

    public MainMenuScreen() {
        // Loaded before setServers at the end of the constructor, so the list view is filled from
        // stored entries.
        this.store.load();
        this.dispatcher = new ServerScreenHandler(this){

            @Override
            public void onSelected(ServerEntries.Entry entry) {
                MainMenuScreen.this.scrollView.setSelected(entry);
                MainMenuScreen.this.scheduleRebuild();
            }

            @Override
            protected void connect(ServerInfo server) {
                ConnectHelper.connect(MainMenuScreen.this, this.minecraft, ServerAddress.parse(server.address), server);
            }
        };
        this.dispatcher.init(this.minecraft, this.width, this.height);
        // Row tops move with scrolling, so every scroll also schedules a rebuild to keep the
        // buttons aligned with the selected row.
        this.scrollView = new ServerListView(this.dispatcher, this, this.minecraft){

            @Override
            public void scrollTo(double amount) {
                super.scrollTo(amount);
                MainMenuScreen.this.scheduleRebuild();
            }
        };
        // Set after the view is created, because the view's constructor takes the handler and the
        // handler in turn reads these two fields.
        this.dispatcher.listView = this.scrollView;
        this.dispatcher.servers = this.store;
        this.scrollView.setServers(this.store);
    }

    @Override
    public void tick() {
        super.tick();
        this.dispatcher.tick();
    }

    @Override
    protected boolean isPersistent() {
        return true;
    }

    @Override
    protected void init() {
        super.init();
        // The list runs from y 84 down to 48 pixels above the bottom, so its height is height
        // minus 132; for a height of 480 that gives 348.
        int top = 84;
        int bottom = 48;
        // The list sits at x 48 and is uiScale times 2 plus 8 wide.
        this.scrollView.setBounds(48, top, (int)(this.uiScale() * 2.0f + 8.0f), this.height - top - bottom);
        this.addWidget(this.scrollView);
        this.rebuildButtons();
    }

    private void scheduleRebuild() {
        // Both the selection callback and the scroll override go through here, so each list-driven
        // rebuild is handed to minecraft.execute rather than run inline.
        this.minecraft.execute(this::rebuildButtons);
    }

    private void rebuildButtons() {
        // Old buttons are removed from both collections first; otherwise each rebuild would leave
        // stale buttons at earlier positions.
        this.children.removeAll(this.buttons);
        this.widgets.removeAll(this.buttons);
        this.buttons = new ArrayList<MenuButton>();
        ServerEntries.Entry selected = this.scrollView.getSelected();
        // Only a ServerEntry selection gets buttons; null or any other entry type leaves the
        // button list empty.
        if (selected instanceof ServerEntries.ServerEntry entry) {
            // The list's right edge is at 48 plus uiScale times 2 plus 8, so the buttons start 8
            // pixels to the right of it.
            int buttonX = (int)(48.0f + this.uiScale() * 2.0f + 16.0f);
            int y = this.scrollView.getRowTop(this.scrollView.entries().indexOf(entry));
            int buttonWidth = (int)this.uiScale();
            // Buttons are 20 high with a gap of 2, so they stack 22 apart; with a row top of 100
            // they sit at 100, 122, 144 and 166.
            int gap = 2;
            // Each button is checked separately, so after a partial scroll only the buttons that
            // fit inside the list area are kept.
            if (this.isRowVisible(y)) {
                this.buttons.add(new MenuButton(buttonX, y, buttonWidth, 20, rebuildLabel, button -> this.dispatcher.refresh()));
            }
            int newY = y + (20 + gap);
            if (this.isRowVisible(newY)) {
                this.buttons.add(new MenuButton(buttonX, newY, buttonWidth, 20, newLabel, button -> this.minecraft.setScreen(new MainMenuScreen())));
            }
            int editY = newY + (20 + gap);
            if (this.isRowVisible(editY)) {
                this.buttons.add(new MenuButton(buttonX, editY, buttonWidth, 20, editLabel, button -> this.editEntry(entry)));
            }
            int deleteY = editY + (20 + gap);
            if (this.isRowVisible(deleteY)) {
                List<?> protectedAddresses = ProtectedServers.addresses;
                String address = entry.getServer().address;
                address = address.toLowerCase();
                // The delete button is hidden only when the lowercased address is in the protected
                // list and the server is also first in the store; a protected address at any other
                // index still gets the button.
                if (!protectedAddresses.contains(address) || this.store.indexOf(entry.getServer()) != 0) {
                    this.buttons.add(new MenuButton(buttonX, deleteY, buttonWidth, 20, messageLabel, button -> this.showMessage(entry)));
                }
            }
            this.buttons.forEach(button -> this.addButton(button));
        }
    }

    private boolean isRowVisible(int y) {
        // A row counts as visible only if the whole 20-pixel button fits in the list. With top 84
        // and viewHeight 348, y 412 passes because 432 is at most 432, while y 413 fails.
        return y >= this.scrollView.top && y + 20 <= this.scrollView.top + this.scrollView.viewHeight;
    }

    /**
     * Changes are made on a copy, so cancelling leaves the stored server untouched. On confirm,
     * the copy's fields are written back, the store is saved and the list is reset. Either way the
     * dialog then returns to this screen.
     */
    private void editEntry(ServerEntries.ServerEntry entry) {
        ServerInfo server = entry.getServer();
        ServerInfo copy = new ServerInfo(server.name, server.address, false);
        copy.copyFrom(server);
        this.minecraft.setScreen(new AddServerScreen(this, confirmed -> {
            if (confirmed) {
                server.name = copy.name;
                server.address = copy.address;
                server.copyFrom(copy);
                this.store.save();
                this.scrollView.setSelected((ServerEntries.Entry)null);
                this.scrollView.setServers(this.store);
            }
            this.minecraft.setScreen(this);
        }, copy));
    }

    /**
     * A null name opens no dialog. On confirm, the server is removed, the store is saved and the
     * list is reset with no selection.
     */
    private void showMessage(ServerEntries.ServerEntry entry) {
        String name = entry.getServer().name;
        if (name == null) {
            return;
        }
        // The title, the message key and the confirm text come from the decode helpers; the
        // message key is formatted with the server's name.
        TranslatedText title = new TranslatedText(app.render.MainMenuScreen.decodeStringA());
        String messageKey = MainMenuScreen.decodeStringB();
        TranslatedText message = new TranslatedText(messageKey, name);
        TranslatedText confirmText = new TranslatedText(app.render.MainMenuScreen.decodeStringC());
        Component cancelText = CommonTexts.CANCEL;
        this.minecraft.setScreen(new ConfirmDialog(confirmed -> {
            if (confirmed) {
                this.store.remove(entry.getServer());
                this.store.save();
                this.scrollView.setSelected((ServerEntries.Entry)null);
                this.scrollView.setServers(this.store);
            }
            this.minecraft.setScreen(this);
        }, title, message, confirmText, cancelText));
    }

    @Override
    protected void render(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        // The list is drawn first, so the child widgets, including the buttons, draw on top of it.
        this.scrollView.render(poseStack, mouseX, mouseY, partialTicks);
        this.renderChildren(mouseX, mouseY, partialTicks);
    }

    @Override
    public void onClose() {
        this.minecraft.setScreen(new HomeScreen());
    }

    @Override
    public void removed() {
        // The handler is closed whenever this screen is removed.
        this.dispatcher.close();
    }

    // Each word is XOR-masked with the key and split into its bytes, lowest byte first.
    private static byte[] unpackBytes(long[] words, long key) {
        // The output holds eight bytes per word. For example, word 0x0103 with key 0x0001 masks to
        // 0x0102 and yields 0x02, 0x01 and then six zeros.
        byte[] byArray = new byte[words.length * 8];
        for (int i = 0; i < words.length; ++i) {
            for (int j = 0; j < 8; ++j) {
                byArray[i * 8 + j] = (byte)((words[i] ^ key) >> j * 8 & 0xFFL);
            }
        }
        return byArray;
    }

    /**
     * The 32 unpacked bytes are cut to 27. Unlike D through G, this helper and the next two build
     * the string with the platform default charset.
     */
    private static String decodeStringA() {
        long[] lArray = new long[4];
        lArray[0] = 640693570897896726L;
        lArray[1] = 131205982716425751L;
        lArray[2] = 1856646872206668800L;
        lArray[3] = 7905865783882608396L;
        byte[] byArray = java.util.Arrays.copyOf(app.render.MainMenuScreen.unpackBytes(lArray, 7905865783884021861L), 27);
        return new String(byArray, 0, 27);
    }

    private static String decodeStringB() {
        long[] lArray = new long[4];
        lArray[0] = -1194959899767004737L;
        lArray[1] = -1847401634091224386L;
        lArray[2] = -2065005641494941527L;
        lArray[3] = -8486520927777905758L;
        byte[] byArray = java.util.Arrays.copyOf(app.render.MainMenuScreen.unpackBytes(lArray, -8486520927777897268L), 26);
        return new String(byArray, 0, 26);
    }

    private static String decodeStringC() {
        long[] lArray = new long[4];
        lArray[0] = 953567012080437118L;
        lArray[1] = 292118696608715903L;
        lArray[2] = 512495783285413480L;
        lArray[3] = 7523461391705547363L;
        byte[] byArray = java.util.Arrays.copyOf(app.render.MainMenuScreen.unpackBytes(lArray, 7523461391705547277L), 25);
        return new String(byArray, 0, 25);
    }

    /**
     * This helper and decodeStringE keep every unpacked byte (24 here, 16 there) and decode them
     * as UTF-8 without trimming.
     */
    private static String decodeStringD() {
        long[] lArray = new long[3];
        lArray[0] = -4353525909367768964L;
        lArray[1] = -4497661983601091460L;
        lArray[2] = -678884377531406979L;
        byte[] byArray = app.render.MainMenuScreen.unpackBytes(lArray, 8738566096656541612L);
        return new String(byArray, StandardCharsets.UTF_8);
    }

    private static String decodeStringE() {
        long[] lArray = new long[2];
        lArray[0] = 1100994863361507844L;
        lArray[1] = 4415423191714983428L;
        byte[] byArray = app.render.MainMenuScreen.unpackBytes(lArray, -5649984337716585260L);
        return new String(byArray, StandardCharsets.UTF_8);
    }

    /**
     * The bytes are trimmed to 26 before UTF-8 decoding; decodeStringG likewise trims its 16 bytes
     * to 14.
     */
    private static String decodeStringF() {
        long[] lArray = new long[4];
        lArray[0] = -6540682377386742164L;
        lArray[1] = -7693318009221958548L;
        lArray[2] = -7549211616970755988L;
        lArray[3] = 1579181102707540589L;
        byte[] byArray = java.util.Arrays.copyOf(app.render.MainMenuScreen.unpackBytes(lArray, 1579181102707510972L), 26);
        return new String(byArray, 0, 26, StandardCharsets.UTF_8);
    }

    private static String decodeStringG() {
        long[] lArray = new long[2];
        lArray[0] = -260897986513055505L;
        lArray[1] = 5165952754480794607L;
        byte[] byArray = app.render.MainMenuScreen.unpackBytes(lArray, 5166097686043489087L);
        byArray = Arrays.copyOf(byArray, 14);
        return new String(byArray, 0, 14, StandardCharsets.UTF_8);
    }

    static {
        // The labels are built once when the class loads and are shared by every instance of the
        // screen.
        rebuildLabel = new TextComponent(MainMenuScreen.decodeStringD());
        newLabel = new TextComponent(MainMenuScreen.decodeStringE());
        editLabel = new TextComponent(MainMenuScreen.decodeStringF());
        messageLabel = new TextComponent(MainMenuScreen.decodeStringG());
    }
}
