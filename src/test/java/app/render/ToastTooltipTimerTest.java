/*
 * Tests rendering by reading back a record of draw calls: `GuiComponent.DRAWN` collects each call
 * with its kind, corners, text and colour, and the tests filter it by kind. They cover the recipe
 * toast's layout and progress bar, the enchantment panel drawn beside a hovered slot, the drag
 * handler's defaults, and the session timer's chat report. The client singleton, the draw record
 * and `SessionTimer.INSTANCE` are static and shared, so `setUp` clears all three before each test.
 * The timer tests replace the global clock, and `tearDown` restores it.
 */
package app.render;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ToastTooltipTimerTest {
    private final PoseStack pose = new PoseStack();

    @BeforeEach
    void setUp() {
        // Every test reads the same static record and singletons. Without these resets, earlier
        // draws, chat lines or timer counts would leak into later assertions.
        Client.resetInstance();
        GuiComponent.DRAWN.clear();
        SessionTimer.INSTANCE.reset();
    }

    @AfterEach
    void tearDown() {
        // The timer tests point `Clock.nanos` at the `now` cell. Putting `System::nanoTime` back
        // keeps that fake time out of later tests.
        Clock.nanos = System::nanoTime;
    }

    /**
     * Keeps the draw order of the record, so tests can index the results, for example the track
     * fill before the bar fill.
     */
    private static List<GuiComponent.Drawn> drawn(String kind) {
        return GuiComponent.DRAWN.stream().filter(d -> d.kind().equals(kind)).toList();
    }

    // --- RecipeToast

    @Test
    void recipeToastDrawsBackgroundIconAndOneLineUntilHidden() {
        RecipeToast toast = new RecipeToast(RecipeToast.ToastIcon.TREE, new Ingredient(new TextComponent("Oak")), null, false);
        ToastComponent toasts = new ToastComponent(Client.getInstance());
        // Rendering at time 0 reports SHOW and draws the background texture over the whole toast,
        // then a 20-pixel icon from (6,6) to (26,26). With the last constructor argument false
        // there are no fills, whereas the progress test passes true and gets two.
        assertEquals(Toast.Visibility.SHOW, toast.render(pose, toasts, 0));
        List<GuiComponent.Drawn> blits = drawn("blit");
        assertEquals(2, blits.size());
        assertEquals(Toast.TEXTURE.toString(), blits.get(0).text());
        assertEquals(List.of(0f, 0f, (float) toast.width(), (float) toast.height()), List.of(blits.get(0).x(), blits.get(0).y(), blits.get(0).x2(), blits.get(0).y2()));
        assertEquals(List.of(6f, 6f, 26f, 26f), List.of(blits.get(1).x(), blits.get(1).y(), blits.get(1).x2(), blits.get(1).y2()));
        assertEquals(List.of("Oak"), drawn("text").stream().map(GuiComponent.Drawn::text).toList());
        assertTrue(drawn("fill").isEmpty());
        // After `hide()` the next render reports HIDE, even though only 10 time units have passed.
        toast.hide();
        assertEquals(Toast.Visibility.HIDE, toast.render(pose, toasts, 10));
    }

    @Test
    void recipeToastPutsTwoIngredientsOnTwoLinesInTheirOwnColours() {
        // A second ingredient adds a second line at the same x but a different y and colour.
        new RecipeToast(RecipeToast.ToastIcon.MOUSE, new Ingredient(new TextComponent("A")), new Ingredient(new TextComponent("B")), false)
                .render(pose, new ToastComponent(Client.getInstance()), 0);
        List<GuiComponent.Drawn> text = drawn("text");
        assertEquals(List.of("A", "B"), text.stream().map(GuiComponent.Drawn::text).toList());
        assertNotEquals(text.get(0).y(), text.get(1).y());
        assertNotEquals(text.get(0).color(), text.get(1).color());
        assertEquals(text.get(0).x(), text.get(1).x());
    }

    @Test
    void recipeToastProgressBarMovesTowardItsTargetWithOneColourRisingAndAnotherFalling() {
        RecipeToast toast = new RecipeToast(RecipeToast.ToastIcon.RIGHT_CLICK, new Ingredient(new TextComponent("A")), null, true);
        ToastComponent toasts = new ToastComponent(Client.getInstance());
        // The bar's target is set to 1.0 before the first frame. The right edge then grows from
        // frame to frame (0, 10, 20, 1000) rather than jumping to the target.
        toast.updateProgress(1.0F);
        List<GuiComponent.Drawn> bars = new ArrayList<>();
        for (long time : new long[] {0, 10, 20, 1000, 1010}) {
            // Dropping the target to 0 just before the last frame makes the bar shrink and switch
            // to a different colour from the rising frames.
            if (time == 1010) toast.updateProgress(0.0F);
            GuiComponent.DRAWN.clear();
            toast.render(pose, toasts, time);
            List<GuiComponent.Drawn> fills = drawn("fill");
            assertEquals(2, fills.size());
            GuiComponent.Drawn track = fills.get(0);
            // The first fill is the track, always at `BAR_X`, `BAR_Y` with colour -1. The second
            // fill is the moving bar.
            assertEquals(List.of((float) RecipeToast.BAR_X, (float) RecipeToast.BAR_Y, -1), List.of(track.x(), track.y(), track.color()));
            bars.add(fills.get(1));
        }
        assertTrue(bars.get(0).x2() < bars.get(1).x2() && bars.get(1).x2() < bars.get(2).x2() && bars.get(2).x2() < bars.get(3).x2());
        assertEquals(bars.get(0).color(), bars.get(3).color());
        assertNotEquals(bars.get(3).color(), bars.get(4).color());
        assertTrue(bars.get(4).x2() < bars.get(3).x2());
    }

    // --- EnchantmentTooltip

    static class Panel extends EnchantmentTooltip<Menu> {
        /**
         * Gives the panel a concrete type and the title "Table", which is always the first text
         * drawn.
         */
        Panel(Menu menu) { super(menu, new Font(), new TextComponent("Table")); }
    }

    /**
     * The overridden description makes the drawn name exactly the given string, so text assertions
     * do not depend on translation.
     */
    private static Enchantment named(String name) {
        return new Enchantment(Enchantment.Rarity.COMMON, EnchantmentCategory.DIGGER) {
            @Override
            public MutableComponent getDescription() { return new TextComponent(name); }
        };
    }

    /** A panel whose only slot holds a stack with the given enchantments, hovered once so it is the game's hovered item. */
    private Panel hovered(int screenWidth, EnchantmentInstance... entries) {
        ItemStack stack = new ItemStack(Items.BUCKET);
        for (EnchantmentInstance e : entries) stack.enchant(e);
        Menu menu = new Menu();
        menu.addSlot(new Slot(stack, 10, 10));
        Panel panel = new Panel(menu);
        // The panel is laid out for the given screen width and a height of 200. The width decides
        // whether there is room beside it.
        panel.init(screenWidth, 200);
        // The mouse at `left + 12`, `top + 12` falls inside the slot placed at (10,10), so this
        // render makes the stack the hovered one.
        panel.render(pose, panel.left + 12, panel.top + 12, 0);
        return panel;
    }

    private static List<String> texts(String kind) { return drawn(kind).stream().map(GuiComponent.Drawn::text).toList(); }

    @Test
    void tooltipWithRoomDrawsSortedWideSlotsWithLabels() {
        // At a width of 500 the entries are sorted by name: Efficiency comes first although it was
        // added second. Each becomes a 120-pixel slot at `left + width + 2`, with rows 33 pixels
        // apart from `top`, a name line, a "Level n" line and one model draw. No tooltip is drawn.
        Panel panel = hovered(500, new EnchantmentInstance(named("Unbreaking"), 2), new EnchantmentInstance(named("Efficiency"), 1));
        assertTrue(panel.hasRoomForEnchantments());
        int x = panel.left + panel.width + 2;
        List<GuiComponent.Drawn> slots = drawn("blit").stream().filter(d -> d.x() == x).toList();
        assertEquals(List.of(120f, 120f), slots.stream().map(d -> d.x2() - d.x()).toList());
        assertEquals(List.of((float) panel.top, panel.top + 33f), slots.stream().map(GuiComponent.Drawn::y).toList());
        assertEquals(List.of("Table", "Efficiency enchantment.level.1", "Level 1", "Unbreaking enchantment.level.2", "Level 2"), texts("text"));
        assertEquals(2, drawn("model").size());
        assertTrue(drawn("tooltip").isEmpty());
    }

    @Test
    void levelSuffixIsTheLevelItselfAndOnlyFromOneToNine() {
        // Only levels 1 to 9 add the `enchantment.level.n` key to the name. Level 10 and level 0
        // show the bare name.
        hovered(500, new EnchantmentInstance(named("A"), 9), new EnchantmentInstance(named("B"), 10), new EnchantmentInstance(named("C"), 0));
        assertEquals(List.of("A enchantment.level.9", "B", "C"), texts("text").stream().filter(t -> !t.startsWith("Level") && !t.equals("Table")).toList());
    }

    @Test
    void narrowRoomDrawsIconsAndATooltipForTheHoveredRowLaterRowWinningOnTheEdge() {
        // At a width of 250 only 32-pixel icons are drawn, with no labels, and text appears only
        // as a tooltip for the row under the mouse.
        Panel panel = hovered(250, new EnchantmentInstance(named("A"), 1), new EnchantmentInstance(named("B"), 3));
        int x = panel.left + panel.width + 2;
        assertEquals(List.of(32f, 32f), drawn("blit").stream().filter(d -> d.x() == x).map(d -> d.x2() - d.x()).toList());
        assertEquals(List.of("Table"), texts("text"));
        GuiComponent.DRAWN.clear();
        // With rows 33 apart, `top + 32` still belongs to the first row.
        panel.render(pose, x + 5, panel.top + 32, 0);
        assertEquals(List.of("A enchantment.level.1", "Level 1"), texts("tooltip"));
        GuiComponent.DRAWN.clear();
        // `top + 33` starts the second row and shows its tooltip. At x + 34, past the 32-pixel
        // icon, no tooltip appears.
        panel.render(pose, x + 5, panel.top + 33, 0);
        assertEquals(List.of("B enchantment.level.3", "Level 3"), texts("tooltip"));
        GuiComponent.DRAWN.clear();
        panel.render(pose, x + 34, panel.top + 33, 0);
        assertTrue(texts("tooltip").isEmpty());
    }

    @Test
    void lessThan32PixelsOrNoEnchantmentsDrawsNothingBeside() {
        // At a width of 240 the room check fails and no models are drawn. A stack with no
        // enchantments also draws none, even at width 500.
        Panel panel = hovered(240, new EnchantmentInstance(named("A"), 1));
        assertFalse(panel.hasRoomForEnchantments());
        assertTrue(drawn("model").isEmpty());
        GuiComponent.DRAWN.clear();
        hovered(500);
        assertTrue(drawn("model").isEmpty());
    }

    @Test
    void spacingShrinksBeyondFiveEntries() {
        for (int n : new int[]{5, 7}) {
            GuiComponent.DRAWN.clear();
            List<EnchantmentInstance> entries = new ArrayList<>();
            for (int i = 0; i < n; i++) entries.add(new EnchantmentInstance(named("E" + i), 1));
            Panel panel = hovered(500, entries.toArray(new EnchantmentInstance[0]));
            int x = panel.left + panel.width + 2;
            List<GuiComponent.Drawn> slots = drawn("blit").stream().filter(d -> d.x() == x).toList();
            assertEquals(n, slots.size());
            // Up to five entries keep the 33-pixel spacing. Beyond that, 132 is shared between the
            // gaps: for 7 entries, 132 / 6 = 22 pixels.
            assertEquals(n > 5 ? 132 / (n - 1) : 33, (int) (slots.get(1).y() - slots.get(0).y()));
        }
    }

    // --- ItemDragHandler

    static class Handler extends ItemDragHandler {
        /**
         * The drawing hooks are left empty so that only the permission defaults are tested.
         */
        @Override
        public void drawOverlay(EnchantmentInstance entry, EnchantmentTooltip<?> container, PoseStack matrixStack, int posX, int posY, float tickDelta) {}

        @Override
        public void drawWidget(EnchantmentInstance entry, Slot slot, PoseStack matrixStack, int mouseX, int mouseY, float tickDelta, float relativeX) {}
    }

    @Test
    void dragSelectAndDropAreAllowedUnlessOverridden() {
        EnchantmentInstance entry = new EnchantmentInstance(named("A"), 1);
        Handler open = new Handler();
        // By default dragging, selecting and dropping are all allowed. Overriding `canDrop` alone
        // leaves the other two allowed.
        assertTrue(open.canDrag(entry) && open.canSelect(entry) && open.canDrop(entry));
        Handler noDrop = new Handler() {
            @Override
            public boolean canDrop(EnchantmentInstance e) { return false; }
        };
        assertFalse(noDrop.canDrop(entry));
        assertTrue(noDrop.canDrag(entry) && noDrop.canSelect(entry));
    }

    // --- SessionTimer

    private static final long START = TimeUnit.SECONDS.toNanos(1000);
    /**
     * An array cell, so the clock lambdas read whatever time the test last stored.
     */
    private final long[] now = {START};

    private static long at(int seconds) { return START + TimeUnit.SECONDS.toNanos(seconds); }

    @Test
    void sessionTimerDrivenByTheClientTickReportsThreeChatLinesAfterAMinuteAndResets() {
        // `RenderMod` initialization wires the timer to the client tick, so `client.tick()` alone
        // drives it.
        Clock.nanos = () -> now[0];
        Client client = Client.getInstance();
        new RenderMod().onInitialize();
        new RenderMod().onInitializeClient();
        now[0] = at(20);
        // 899 ticks at second 20 produce no chat lines.
        for (int i = 0; i < 899; i++) client.tick();
        List<Component> chat = client.hud.getChat().messages;
        assertTrue(chat.isEmpty());
        now[0] = at(60);
        // One more tick, at second 60, makes 900 and produces the three-line report. The second
        // line contains 900. The third line contains 20, shows hover text, and carries a
        // copy-to-clipboard payload that contains 45 and ends in 20.
        client.tick();
        assertEquals(3, chat.size());
        assertTrue(chat.get(1).getString().contains("900"));
        assertTrue(chat.get(2).getString().contains("20"));
        Component.Style style = chat.get(2).getStyle();
        assertEquals(HoverEvent.Action.SHOW_TEXT, style.hoverEvent().getAction());
        assertEquals(ClickEvent.Action.COPY_TO_CLIPBOARD, style.clickEvent().getAction());
        assertTrue(style.clickEvent().getValue().contains("45") && style.clickEvent().getValue().endsWith("20"));
        now[0] = at(180);
        // After the report the timer has reset, so another tick, even at second 180, adds no
        // lines.
        client.tick();
        assertEquals(3, chat.size());
    }

    @Test
    void sessionTimerCountsNothingBeforeStartOrDuringWarmUpAndWaitsAMinute() {
        Clock.nanos = () -> now[0];
        SessionTimer timer = SessionTimer.INSTANCE;
        // Before `start()`, neither ticks nor `waitFor` produce anything.
        timer.tick(at(30));
        timer.waitFor(at(120));
        List<Component> chat = Client.getInstance().hud.getChat().messages;
        assertTrue(chat.isEmpty());
        // `start()` runs while the clock still reads `START`. The minute is therefore counted from
        // there.
        timer.start();
        // These first 7 ticks are warm-up. The report counts 450, not 457.
        for (int i = 0; i < 7; i++) timer.tick(at(14));
        for (int i = 0; i < 450; i++) timer.tick(at(15));
        // Second 59 is one second short of the minute. Second 60 reaches it and produces the
        // report, whose payload ends in 10.
        timer.waitFor(at(59));
        assertTrue(chat.isEmpty());
        now[0] = at(60);
        timer.waitFor(now[0]);
        assertEquals(3, chat.size());
        assertTrue(chat.get(1).getString().contains("450") && !chat.get(1).getString().contains("457"));
        assertTrue(chat.get(2).getStyle().clickEvent().getValue().endsWith("10"));
    }
}
