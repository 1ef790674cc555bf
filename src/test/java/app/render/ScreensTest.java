/*
 * Tests GUI screens by driving a fake client singleton: the server list menu with its side
 * buttons, the add/edit server form, a text input, the sound options layout and a radial profile
 * menu. Each test starts from a freshly reset client whose game directory is a per-test temporary
 * folder, and the static registries are emptied so stored servers, draw records and connections
 * from one test never reach another. Helpers find widgets by exact class or by message text and
 * click one pixel inside a widget's corner. The render-based helpers read slot geometry and
 * textures back from the recorded draw calls, not from the screen's fields.
 */
package app.render;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScreensTest {
    @TempDir
    Path dir;
    Client client;

    /**
     * The static lists cleared here are shared by every test and would otherwise keep entries from
     * earlier tests, so that for example CONNECTIONS.get(0) or DRAWN lookups would see stale
     * records.
     */
    @BeforeEach
    void setUp() {
        client = Client.resetInstance();
        client.gameDirectory = dir;
        GuiComponent.DRAWN.clear();
        ConnectHelper.CONNECTIONS.clear();
        ProtectedServers.addresses.clear();
        RadialRegistry.entries.clear();
    }

    /**
     * Matches on the exact runtime class, so a widget whose class is a subclass of type is left
     * out. Input order is kept, which is what lets tests pick buttons by index.
     */
    static <T> List<T> all(List<AbstractWidget> widgets, Class<T> type) {
        return widgets.stream().filter(w -> w.getClass() == type).map(type::cast).collect(Collectors.toList());
    }

    /**
     * The labels the tests pass are keys such as gui.cancel, compared with the message string as
     * given; orElseThrow fails the test when no child carries that label.
     */
    static AbstractWidget labelled(Screen screen, String label) {
        return screen.children().stream().filter(w -> w.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    /**
     * Button 0 is the left mouse button. The result is whatever the screen's mouseClicked reports,
     * which tests use to check that a disabled widget swallows nothing.
     */
    static boolean click(Screen screen, AbstractWidget widget) {
        return screen.mouseClicked(widget.x + 1, widget.y + 1, 0);
    }

    // ---- MainMenuScreen

    MainMenuScreen menuWith(String... addresses) {
        // Servers are named S0, S1 and so on by position. They are saved before the menu is opened
        // so that the list built when it opens holds them.
        ServerStore store = new ServerStore(client);
        for (int i = 0; i < addresses.length; i++) store.add(new ServerInfo("S" + i, addresses[i], false));
        store.save();
        MainMenuScreen menu = new MainMenuScreen();
        client.setScreen(menu);
        return menu;
    }

    static ServerListView list(Screen menu) {
        return (ServerListView) menu.children().stream().filter(w -> w instanceof ServerListView).findFirst().orElseThrow();
    }

    List<MenuButton> select(MainMenuScreen menu, int row) {
        ServerListView list = list(menu);
        // Clicking is skipped when the row is already selected, because the tests use a click on
        // the selected row to start a connection. The tick lets the menu place buttons for the new
        // selection before they are read.
        if (list.getSelected() != list.entries().get(row)) menu.mouseClicked(list.x + 5, list.getRowTop(row) + 5, 0);
        client.tick();
        return all(menu.renderables(), MenuButton.class);
    }

    static List<Integer> ys(List<MenuButton> buttons) {
        return buttons.stream().map(b -> b.y).collect(Collectors.toList());
    }

    @Test
    void mainMenuEditsSelectedServerAndSavesIt() {
        ServerStore store = new ServerStore(client);
        store.add(new ServerInfo("S0", "alpha.net", false));
        store.add(new ServerInfo("S1", "beta.net", false));
        store.save();
        new RenderMod().onInitializeClient();
        HomeScreen home = new HomeScreen();
        client.setScreen(home);
        click(home, labelled(home, "menu.multiplayer"));
        MainMenuScreen menu = (MainMenuScreen) client.screen;
        ServerListView list = list(menu);
        // The list sits at x 48 with width 208, and its first row top is 84. Its view height is
        // the screen height minus 132.
        assertEquals(List.of(48, 84, 208, client.screen.height - 132), List.of(list.x, list.top, list.width, list.viewHeight));
        List<MenuButton> buttons = select(menu, 0);
        // Buttons start level with the selected row top and step by 22. Their x of 264 is the
        // list's right edge, 48 + 208 = 256, plus 8.
        assertEquals(List.of(84, 106, 128, 150), ys(buttons));
        assertTrue(buttons.stream().allMatch(b -> b.x == 264 && b.width == 100));

        click(menu, buttons.get(2));
        AddServerScreen edit = (AddServerScreen) client.screen;
        List<EditBox> boxes = all(edit.children(), EditBox.class);
        assertEquals(List.of("S0", "alpha.net"), List.of(boxes.get(0).getValue(), boxes.get(1).getValue()));
        boxes.get(1).setValue("gamma.net:25570");
        // Adding returns to the same menu with the selection cleared and writes the change to
        // servers.json, as the fresh store load below shows.
        click(edit, labelled(edit, "addServer.add"));

        assertSame(menu, client.screen);
        assertNull(list(menu).getSelected());
        ServerStore saved = new ServerStore(client);
        saved.load();
        assertEquals("gamma.net:25570", saved.get(0).address);
        select(menu, 0);
        // The second click on the selected row connects, splitting gamma.net:25570 into host and
        // port.
        menu.mouseClicked(60, list(menu).getRowTop(0) + 5, 0);
        assertEquals(List.of("gamma.net", 25570), List.of(ConnectHelper.CONNECTIONS.get(0).address().getHost(), ConnectHelper.CONNECTIONS.get(0).address().getPort()));
        // A new menu proves the edited address comes back from disk, not from the old menu's
        // memory.
        MainMenuScreen next = new MainMenuScreen();
        client.setScreen(next);
        assertEquals("gamma.net:25570", ((ServerEntries.ServerEntry) list(next).entries().get(0)).getServer().address);
    }

    @Test
    void buttonsAppearOnlyWhereWhollyInsideTheList() {
        MainMenuScreen menu = menuWith("a.net", "b.net", "c.net", "d.net", "e.net");
        // Rows are 36 apart, so row 1 starts at 120. Its fourth button at 186 is dropped while 164
        // is kept, which places the list bottom between the two buttons' ends.
        assertEquals(List.of(120, 142, 164), ys(select(menu, 1)));
        // Row 2 starts at 156 and only its first button fits. Its second, at 178, already ends
        // below the list.
        assertEquals(List.of(156), ys(select(menu, 2)));
        list(menu).mouseScrolled(60, 100, -1);
        client.tick();
        // One scroll notch moves the rows up by 18, so 156 becomes 138 and a second button at 160
        // now fits.
        assertEquals(List.of(138, 160), ys(all(menu.renderables(), MenuButton.class)));
        // Selecting a plain entry that is not a server entry leaves no side buttons at all.
        list(menu).handler.onSelected(new ServerEntries.Entry());
        client.tick();
        assertTrue(all(menu.renderables(), MenuButton.class).isEmpty());
    }

    @Test
    void deleteIsHiddenOnlyForProtectedAddressFirstInStore() {
        ProtectedServers.addresses.add("keep.net");
        // A taller window makes room for all four buttons, so the counts below depend only on
        // whether delete is shown.
        client.getWindow().setSize(854, 1000);
        MainMenuScreen menu = menuWith("KEEP.net", "keep.net", "other.net");
        // KEEP.net, first in the store, loses the delete button even though its case differs from
        // the protected keep.net. The exact keep.net in second place keeps all four.
        assertEquals(3, select(menu, 0).size());
        assertEquals(4, select(menu, 1).size());
        assertEquals(4, select(menuWith("other.net", "keep.net"), 0).size());
    }

    @Test
    void editCancelAndDeleteConfirmation() throws Exception {
        MainMenuScreen menu = menuWith("a.net", "b.net");
        // The raw file is captured so the cancel below can be checked to leave it byte for byte
        // unchanged.
        String before = Files.readString(dir.resolve("servers.json"));
        click(menu, select(menu, 0).get(2));
        Screen edit = client.screen;
        all(edit.children(), EditBox.class).get(0).setValue("Renamed");
        // Button index 2 opened the edit form. The name and the resource pack cycle are both
        // changed before cancelling, yet neither reaches the stored entry.
        click(edit, edit.children().stream().filter(w -> w instanceof CycleButton).findFirst().orElseThrow());
        click(edit, labelled(edit, "gui.cancel"));
        assertSame(menu, client.screen);
        ServerInfo kept = ((ServerEntries.ServerEntry) list(menu).entries().get(0)).getServer();
        assertEquals("S0", kept.name);
        assertEquals(ServerData.ResourcePackStatus.PROMPT, kept.getResourcePackStatus());
        assertEquals(before, Files.readString(dir.resolve("servers.json")));

        // Index 3 is delete. Its confirm screen backs out on gui.cancel and confirms on its first
        // child.
        click(menu, select(menu, 0).get(3));
        click(client.screen, labelled(client.screen, "gui.cancel"));
        assertSame(menu, client.screen);
        assertEquals(2, list(menu).entries().size());
        click(menu, select(menu, 0).get(3));
        click(client.screen, client.screen.children().get(0));
        assertSame(menu, client.screen);
        ServerStore saved = new ServerStore(client);
        saved.load();
        assertEquals(List.of("b.net"), List.of(saved.get(0).address));
        assertEquals(1, list(menu).entries().size());
    }

    @Test
    void connectRefreshCloseAndRemove() {
        MainMenuScreen menu = menuWith("a.net:25570");
        List<MenuButton> buttons = select(menu, 0);
        // The connection records both the parsed address and the menu as its parent screen.
        menu.mouseClicked(60, list(menu).getRowTop(0) + 5, 0);
        ConnectHelper.Connection connection = ConnectHelper.CONNECTIONS.get(0);
        assertEquals(List.of("a.net", 25570), List.of(connection.address().getHost(), connection.address().getPort()));
        assertSame(menu, connection.parent());

        // A second server is written straight to disk behind the menu's back. Button 0 then makes
        // the same menu show two entries, while button 1 opens a new menu and closes the old
        // list's handler. The button references were taken before the write and stay valid because
        // the positions do not change.
        ServerStore store = new ServerStore(client);
        store.load();
        store.add(new ServerInfo("New", "n.net", false));
        store.save();
        click(menu, buttons.get(0));
        assertEquals(2, list(menu).entries().size());
        click(menu, buttons.get(1));
        assertInstanceOf(MainMenuScreen.class, client.screen);
        assertNotSame(menu, client.screen);
        assertTrue(list(menu).handler.isClosed());

        client.screen.onClose();
        assertInstanceOf(HomeScreen.class, client.screen);
    }

    // ---- AddServerScreen

    final List<Boolean> answers = new ArrayList<>();

    AddServerScreen addServer(ServerData data) {
        AddServerScreen screen = new AddServerScreen(new HomeScreen(), answers::add, data);
        client.setScreen(screen);
        return screen;
    }

    @Test
    void addServerWritesNameAndAddress() {
        ServerData data = new ServerData("Old", "old.net", false);
        AddServerScreen screen = addServer(data);
        List<EditBox> boxes = all(screen.children(), EditBox.class);
        assertEquals(List.of("Old", "old.net"), List.of(boxes.get(0).getValue(), boxes.get(1).getValue()));
        boxes.get(0).setValue("New");
        boxes.get(1).setValue("new.net:1234");
        assertTrue(click(screen, labelled(screen, "addServer.add")));
        // Add writes the typed name and address into the ServerData that was passed in and reports
        // true.
        assertEquals(List.of("New", "new.net:1234"), List.of(data.name, data.address));
        assertEquals(List.of(true), answers);
    }

    @Test
    void addIsEnabledOnlyForValidAddressAndName() {
        // An empty name keeps add disabled even with a valid address.
        AddServerScreen screen = addServer(new ServerData("", "x.net", false));
        AbstractWidget add = labelled(screen, "addServer.add");
        List<EditBox> boxes = all(screen.children(), EditBox.class);
        assertFalse(add.active);
        boxes.get(0).setValue("n");
        assertTrue(add.active);
        // Rejected addresses are empty text, a space, port 0, port 65536 and a non-numeric port.
        // 65535 is accepted as the top of the range.
        for (String bad : new String[] {"", "two words", "x.net:0", "x.net:65536", "x.net:port"}) {
            boxes.get(1).setValue(bad);
            assertFalse(add.active, bad);
        }
        boxes.get(1).setValue("x.net:65535");
        assertTrue(add.active);
        boxes.get(0).setValue("");
        // A click on the disabled add is not handled and no answer is sent.
        assertFalse(click(screen, add));
        assertTrue(answers.isEmpty());
    }

    @Test
    void cancelResourcePackResizeAndKeyRepeat() {
        ServerData data = new ServerData("Old", "old.net", false);
        AddServerScreen screen = addServer(data);
        assertTrue(client.keyboardHandler.isSendRepeatsToGui());
        // The resource pack cycle writes to data at once, PROMPT becoming ENABLED, while name and
        // address only change on add.
        click(screen, screen.children().stream().filter(w -> w instanceof CycleButton).findFirst().orElseThrow());
        assertEquals(ServerData.ResourcePackStatus.ENABLED, data.getResourcePackStatus());
        all(screen.children(), EditBox.class).get(0).setValue("Typed");
        // Resizing rebuilds the widgets but keeps the typed text.
        screen.resize(client, 300, 200);
        assertEquals("Typed", all(screen.children(), EditBox.class).get(0).getValue());
        click(screen, labelled(screen, "gui.cancel"));
        assertEquals(List.of(false), answers);
        assertEquals(List.of("Old", "old.net"), List.of(data.name, data.address));
        client.setScreen(null);
        // Key repeat is on while the form is open and is switched off once no screen is shown.
        assertFalse(client.keyboardHandler.isSendRepeatsToGui());
    }

    // ---- TextInputScreen

    @Test
    void textInputSendsCurrentTextOrNull() {
        List<String> results = new ArrayList<>();
        TextInputScreen screen = new TextInputScreen("hello", results::add);
        client.setScreen(screen);
        EditBox box = all(screen.renderables(), EditBox.class).get(0);
        List<Button> buttons = all(screen.renderables(), Button.class);
        assertEquals("hello", box.getValue());
        // The typed character lands after the initial text, giving hello!. Button 0 sends the
        // current text and button 1 sends null.
        screen.charTyped('!', 0);
        click(screen, buttons.get(0));
        click(screen, buttons.get(1));
        box.setValue("");
        // Empty text disables the send button, so the final click adds nothing to results.
        assertFalse(buttons.get(0).active);
        assertFalse(click(screen, buttons.get(0)));
        assertEquals(java.util.Arrays.asList("hello!", null), results);
    }

    @Test
    void textInputDrawingKeepsTextAndRepeatFollowsScreen() {
        TextInputScreen screen = new TextInputScreen("abc", s -> { });
        client.setScreen(screen);
        assertTrue(Input.keyboard.isSendRepeatsToGui());
        screen.render(new PoseStack(), 0, 0, 0);
        assertEquals("abc", all(screen.renderables(), EditBox.class).get(0).getValue());
        // Rendering records its text draws in DRAWN, and drawing must not alter the box value.
        assertTrue(GuiComponent.DRAWN.stream().anyMatch(d -> "abc".equals(d.text())));
        client.setScreen(null);
        assertFalse(Input.keyboard.isSendRepeatsToGui());
    }

    // ---- SoundOptionsScreen

    @Test
    void soundOptionsLaysOutRowsAndDoneReturns() {
        Screen parent = new HomeScreen();
        SoundOptionsScreen screen = new SoundOptionsScreen(parent, client.options);
        client.setScreen(screen);
        int mid = screen.width / 2;
        int top = screen.height / 6 - 12;
        List<AbstractWidget> widgets = screen.children();
        SoundSource[] sources = SoundSource.values();
        VolumeSlider master = (VolumeSlider) widgets.get(0);
        // Master spans 310 across the top row. Every other source takes a 150-wide half cell.
        assertEquals(List.of(SoundSource.MASTER, mid - 155, top, 310), List.of(master.getSource(), master.x, master.y, master.width));
        for (int k = 1; k < sources.length; k++) {
            VolumeSlider slider = (VolumeSlider) widgets.get(k);
            // Using d = k + 1 lays sources two per row after master. For k = 1, d = 2 gives x =
            // mid − 155 and y = top + 22; for k = 2, d = 3 gives x = mid + 5 on the same row.
            int d = k + 1;
            assertEquals(List.of(sources[k], mid - 155 + d % 2 * 160, top + 22 * (d / 2), 150), List.of(slider.getSource(), slider.x, slider.y, slider.width));
        }
        // The last slider has d = n, so (n + 2) / 2 is the first row below it whether n is even or
        // odd.
        int row = (sources.length + 2) / 2;
        AbstractWidget full = widgets.get(sources.length);
        AbstractWidget half = widgets.get(sources.length + 1);
        AbstractWidget done = widgets.get(sources.length + 2);
        assertEquals(List.of(mid - 155, top + 22 * row, 310), List.of(full.x, full.y, full.width));
        assertEquals(List.of(mid - 75, top + 22 * (row + 1), 150), List.of(half.x, half.y, half.width));
        assertEquals(List.of(mid - 100, top + 22 * (row + 2), 200), List.of(done.x, done.y, done.width));
        click(screen, done);
        assertSame(parent, client.screen);
    }

    // ---- RadialMenuScreen

    static byte[] png() throws Exception {
        // Encodes a blank 4 by 4 ARGB image, enough to give a profile a readable picture.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }

    static ImageProfile profile(String title, Integer... ids) throws Exception {
        // Gives a profile an empty description, an empty JSON object as config and the given ids.
        return new ImageProfile(new ManifestEntry(title, "", "{}", Set.of(ids), png()));
    }

    List<String> saved() {
        // Keys are profile titles; the cast relies on the test client using the in-memory saver.
        return new ArrayList<>(((Client.Saver.Memory) client.saver).saved.keySet());
    }

    RadialMenuScreen wheel(ImageProfile... profiles) {
        // Profiles are registered before the screen is created so that it sees them.
        RadialRegistry.entries.addAll(List.of(profiles));
        RadialMenuScreen screen = new RadialMenuScreen();
        client.setScreen(screen);
        return screen;
    }

    /** Per ring button in order, the profile whose texture it draws, or null. */
    static List<String> shown(RadialMenuScreen screen) {
        GuiComponent.DRAWN.clear();
        screen.render(new PoseStack(), 0, 0, 0);
        List<GuiComponent.Drawn> blits = GuiComponent.DRAWN.stream().filter(d -> d.kind().equals("blit")).collect(Collectors.toList());
        List<String> out = new ArrayList<>();
        // The first blit is skipped. A slot counts as filled when the next blit shares its x and
        // y, and ++i consumes that texture blit.
        for (int i = 1; i < blits.size(); i++) {
            boolean filled = i + 1 < blits.size() && blits.get(i + 1).x() == blits.get(i).x() && blits.get(i + 1).y() == blits.get(i).y();
            out.add(filled ? blits.get(++i).text() : null);
        }
        return out;
    }

    static String texture(ImageProfile profile) {
        return profile.getSecondary().getTexture().toString();
    }

    /** Centre of ring button index, read from what the screen drew. */
    static double[] centre(RadialMenuScreen screen, int index) {
        GuiComponent.DRAWN.clear();
        screen.render(new PoseStack(), 0, 0, 0);
        List<GuiComponent.Drawn> boxes = new ArrayList<>();
        for (GuiComponent.Drawn d : GuiComponent.DRAWN) {
            // Consecutive blits at the same corner collapse to one, so each slot contributes only
            // its box. Index + 1 then skips the first blit, as in shown.
            if (d.kind().equals("blit") && (boxes.isEmpty() || boxes.get(boxes.size() - 1).x() != d.x() || boxes.get(boxes.size() - 1).y() != d.y())) boxes.add(d);
        }
        GuiComponent.Drawn box = boxes.get(index + 1);
        return new double[] {(box.x() + box.x2()) / 2, (box.y() + box.y2()) / 2};
    }

    @Test
    void radialMenuOpenedByKeySavesClickedProfileAndDropsItFromManifest() throws Exception {
        Path emotes = Files.createDirectories(dir.resolve("emotes"));
        Files.write(emotes.resolve("e.png"), png());
        // Two manifest entries use ids 0 and 2, both pointing at e.png.
        Files.writeString(emotes.resolve("manifest.json"), "[" + entry("wave", 0) + "," + entry("bow", 2) + "]");
        new RenderMod().onInitializeClient();
        client.pressKey(RenderMod.EMOTE_WHEEL_KEY);
        RadialMenuScreen screen = (RadialMenuScreen) client.screen;
        double[] at = centre(screen, 0);
        screen.mouseMoved(at[0], at[1]);
        // Moving one pixel within the same slot plays no second hover sound.
        screen.mouseMoved(at[0] + 1, at[1]);
        assertEquals(1, client.getSoundManager().played.size());
        assertTrue(screen.mouseClicked(at[0], at[1], 0));
        assertEquals(List.of("wave"), saved());
        // The saved config is the registered profile's own config object. The clicked entry is
        // removed from the manifest file, the screen closes and a refresh is requested.
        assertSame(RadialRegistry.entries.get(0).getConfig(), ((Client.Saver.Memory) client.saver).saved.get("wave"));
        assertEquals(List.of("bow"), ManifestEntry.readManifest(emotes).stream().map(ManifestEntry::getTitle).collect(Collectors.toList()));
        assertNull(client.screen);
        assertTrue(client.refreshRequested);
    }

    static String entry(String title, int id) {
        // Builds one manifest object as JSON text with an empty description and config.
        return "{\"title\":\"" + title + "\",\"description\":\"\",\"config\":{},\"ids\":[" + id + "],\"image\":\"e.png\"}";
    }

    @Test
    void radialMenuPlacesProfilesByIdsThenPagesBySix() throws Exception {
        List<ImageProfile> p = new ArrayList<>();
        // p0, p3 and p6 claim id 1 and the rest id 4. On the first page, slot 1 shows p6 and slot
        // 4 shows p5, the last profiles registered for each id.
        for (int i = 0; i < 7; i++) p.add(profile("p" + i, i % 3 == 0 ? 1 : 4));
        RadialMenuScreen screen = wheel(p.toArray(new ImageProfile[0]));
        assertEquals(java.util.Arrays.asList(null, texture(p.get(6)), null, null, texture(p.get(5)), null), shown(screen));
        // A downward scroll is handled and pages the profiles six at a time in registration order.
        assertTrue(screen.mouseScrolled(0, 0, -1));
        assertEquals(p.subList(0, 6).stream().map(ScreensTest::texture).collect(Collectors.toList()), shown(screen));
        screen.mouseScrolled(0, 0, -1);
        screen.mouseScrolled(0, 0, -1);
        // The third page is the last one, holding p6 alone. Three upward scrolls come back to the
        // id-placed first page.
        assertEquals(java.util.Arrays.asList(texture(p.get(6)), null, null, null, null, null), shown(screen));
        screen.mouseScrolled(0, 0, 1);
        screen.mouseScrolled(0, 0, 1);
        screen.mouseScrolled(0, 0, 1);
        assertEquals(texture(p.get(6)), shown(screen).get(1));
    }

    @Test
    void radialMenuHoverSoundOnlyOnFilledSlotChanges() throws Exception {
        RadialMenuScreen screen = wheel(profile("a", 0), profile("b", 1));
        // Hover sounds: the empty slot plays none; a plays 1 and b plays 2. The one-pixel move
        // within b and the move off the ring play none, and returning to a plays 3.
        double[] a = centre(screen, 0), b = centre(screen, 1), empty = centre(screen, 2);
        screen.mouseMoved(empty[0], empty[1]);
        screen.mouseMoved(a[0], a[1]);
        screen.mouseMoved(b[0], b[1]);
        screen.mouseMoved(b[0], b[1] + 1);
        screen.mouseMoved(-100, -100);
        screen.mouseMoved(a[0], a[1]);
        assertEquals(3, client.getSoundManager().played.size());
    }

    @Test
    void radialMenuKeysAndEmptyClicksWithoutEmoteFile() throws Exception {
        RadialMenuScreen screen = wheel(profile("a", 0), profile("b", 3));
        // A click on no slot is still handled but keeps the screen open.
        assertTrue(screen.mouseClicked(-100, -100, 0));
        assertSame(screen, client.screen);
        // Key 2 targets the empty second slot and is handled without saving. Key 7 is not handled
        // at all.
        assertTrue(screen.keyPressed(org.lwjgl.glfw.GLFW.GLFW_KEY_2, 0, 0));
        assertFalse(screen.keyPressed(org.lwjgl.glfw.GLFW.GLFW_KEY_7, 0, 0));
        assertSame(screen, client.screen);
        assertTrue(saved().isEmpty());
        // Key 4 picks the fourth slot, holding b through id 3. It saves b and closes even though
        // no emotes folder exists.
        assertTrue(screen.keyPressed(org.lwjgl.glfw.GLFW.GLFW_KEY_4, 0, 0));
        assertEquals(List.of("b"), saved());
        assertNull(client.screen);
    }
}
