/*
 * Shows a six-slot hexagon-style radial picker that pages through RadialRegistry entries and
 * applies the chosen entry. init fills the slots list and lays out a center button plus six ring
 * buttons. render, mouse hover and scrolling all read that shared state. mouseMoved tracks which
 * ring button is under the cursor, and a click or a number key 1 to 6 hands that slot to
 * saveEntries. saveEntries persists the entry's config, queues a background removal by title, and
 * closes the screen.
 */
package app.render;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.glfw.GLFW;

public final class RadialMenuScreen extends BaseScreen {

    private static final Logger logger = LogManager.getLogger();

    /**
     * Built once at class load from paths produced by the decode helpers at the bottom of the
     * class, and shared by every instance.
     */
    private static final ByteSource selectedTexture = new ByteSource(decodeSelectedTexturePath());
    private static final ByteSource centerTexture = new ByteSource(decodeCenterTexturePath());
    private static final ByteSource slotTexture = new ByteSource(decodeSlotTexturePath());

    /**
     * Ratio pair used only by computeRadius to convert between the width and height limits.
     */
    private static final int RATIO_DIVISOR = 671;
    private static final int RATIO_FACTOR = 643;
    private static final int SLOT_COUNT = 6;

    /**
     * Index i backs ringButtons.get(i) and number key i+1; a null element means that slot is
     * empty.
     */
    private final List<ImageProfile> slots;

    private RadialMenuScreen.WheelButton centerButton;
    private List<RadialMenuScreen.WheelButton> ringButtons;

    /**
     * Index into ringButtons under the cursor, or -1 when the cursor is over the center button or
     * nothing.
     */
    private int hoveredIndex;
    /**
     * Hover index from the previous mouseMoved, kept so the hover sound plays only when the
     * hovered button changes.
     */
    private int lastHoveredIndex;
    /**
     * Page 0 shows entries at their assigned slots; page n at or above 1 lists registry entries
     * from (n-1)*6 in order.
     */
    private int page;
    private StringWidget pageLabel;

    /**
     * slots only gets an initial capacity here; it holds no elements until init adds the six
     * nulls.
     */
    public RadialMenuScreen() {
        super(new TextComponent(decodeTitle()));
        slots = new ArrayList<>(SLOT_COUNT);
        hoveredIndex = -1;
        lastHoveredIndex = -1;
        page = 0;
        client = Client.getInstance();
    }

    @Override
    protected void init() {
        super.init();
        // Clearing then adding six nulls on every init, including re-runs from mouseScrolled,
        // makes slots.set valid for indices 0 to 5.
        slots.clear();
        for (int index = 0; index < SLOT_COUNT; index++) {
            slots.add(null);
        }

        if (page == 0) {
            // The first page places each entry at the slots it is assigned to
            for (ImageProfile profile : RadialRegistry.entries) {
                // Each id must lie in 0..5 or ArrayList.set throws; when two entries claim the
                // same slot, the later registry entry wins.
                for (int slot : profile.getIds()) {
                    slots.set(slot, profile);
                }
            }
        } else {
            // Example: page 2 gives start 6, so slots 0 to 5 take entries 6 to 11 and stay null
            // past the end of the registry.
            int start = (page - 1) * SLOT_COUNT;
            for (int index = 0; index < SLOT_COUNT; index++) {
                int entryIndex = start + index;
                if (entryIndex < RadialRegistry.entries.size()) {
                    slots.set(index, RadialRegistry.entries.get(entryIndex));
                }
            }
        }

        // radius is the width of every button and height its matching height; left and top center
        // the middle button on screen.
        float radius = computeRadius();
        float height = radius * 255.0F / 221.0F;
        float left = (width - radius) / 2.0F;
        float top = (this.height - height) / 2.0F;
        centerButton = new RadialMenuScreen.WheelButton(left, top, radius);

        float gap = 2.0F;
        float center = radius / 2.0F;
        // Vertical step of about 0.753 of a button height, so diagonal buttons overlap the middle
        // row's rectangles.
        float offset = height * 0.7529412F;
        // Clockwise from the upper right: upper right, right, lower right, lower left, left, upper
        // left. This order fixes which slot and key each position uses.
        ringButtons = Arrays.asList(
                new RadialMenuScreen.WheelButton(left + center + gap / 2.0F, top - offset - gap / 1.5F, radius),
                new RadialMenuScreen.WheelButton(left + radius + gap, top, radius),
                new RadialMenuScreen.WheelButton(left + center + gap / 2.0F, top + offset + gap / 1.5F, radius),
                new RadialMenuScreen.WheelButton(left - center - gap / 2.0F, top + offset + gap / 1.5F, radius),
                new RadialMenuScreen.WheelButton(left - radius - gap, top, radius),
                new RadialMenuScreen.WheelButton(left - center - gap / 2.0F, top - offset - gap / 1.5F, radius));

        String pageText = formatTitle(page + 1, pageCount());
        int labelY = (int) (top - height * 0.8F);
        pageLabel = new StringWidget(
                0,
                0,
                width,
                labelY,
                StringWidget.Alignment.CENTER,
                StringWidget.Alignment.CENTER,
                new TextComponent(pageText),
                1.0F,
                true);

    }

    /**
     * One extra page for the assigned-slot view plus ceil(entries / 6) list pages. Example: 13
     * entries give 1 + 3 = 4 pages, and an empty registry gives 1.
     */
    private int pageCount() {
        return 1 + (int) Math.ceil(RadialRegistry.entries.size() / (double) SLOT_COUNT);
    }

    @Override
    public void render(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        // Resets tint to opaque white and enables blending and depth testing before any button
        // texture is drawn.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        centerButton.render(pose, centerTexture);

        for (int index = 0; index < ringButtons.size(); index++) {
            RadialMenuScreen.WheelButton button = ringButtons.get(index);
            ImageProfile profile = slots.get(index);
            if (profile == null) {
                button.render(pose, slotTexture);
                continue;
            }

            // A filled slot draws its background, highlighted only while hovered, then the
            // profile's secondary texture over it; empty slots never highlight.
            ByteSource texture = hoveredIndex == index ? selectedTexture : slotTexture;
            button.render(pose, texture);
            button.render(pose, profile.getSecondary().getTexture());
        }

        pageLabel.render(pose, mouseX, mouseY, partialTick);
    }

    /**
     * Example at 800 by 600: maxWidth 320, maxHeight 420, 320*643/671 is about 306.6, which is
     * within 420, so radius becomes 320 and 106.67 is returned. At 2000 by 400 the product 766.6
     * exceeds 280, so radius becomes 280*671/643, about 292.2, and 97.4 is returned.
     */
    private float computeRadius() {
        float maxWidth = width * 0.4F;
        float maxHeight = height * 0.7F;
        float radius = maxWidth * RATIO_FACTOR / RATIO_DIVISOR;
        boolean widthLimited = true;
        if (radius > maxHeight) {
            widthLimited = false;
            radius = maxHeight * RATIO_DIVISOR / RATIO_FACTOR;
        }

        if (widthLimited) {
            radius = maxWidth;
        }

        return radius / 3.0F;
    }

    @Override
    public void mouseMoved(double mouseX, double mouseY) {
        hoveredIndex = ringButtons.indexOf(findButtonAt(mouseX, mouseY));
        // Staying over the same button, or over nothing, returns early, so no sound repeats.
        if (hoveredIndex == lastHoveredIndex) {
            return;
        }

        // The click sound plays only on entering a filled slot; leaving a slot just records -1.
        if (hoveredIndex != -1 && slots.get(hoveredIndex) != null) {
            client.getSoundManager().play(SoundInstance.forUi(UiSounds.CLICK, 2.0F, 0.1F));
        }

        lastHoveredIndex = hoveredIndex;
    }

    /**
     * Relies on hoveredIndex from the last mouseMoved, accepts any mouse button, and always
     * reports the click as handled.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (hoveredIndex != -1 && slots.get(hoveredIndex) != null) {
            saveEntries();
            client.refreshRequested = true;
        }

        return true;
    }

    @Nullable
    private RadialMenuScreen.WheelButton findButtonAt(double mouseX, double mouseY) {
        List<RadialMenuScreen.WheelButton> candidates = new ArrayList<>();
        if (centerButton.contains(mouseX, mouseY)) {
            candidates.add(centerButton);
        }

        for (RadialMenuScreen.WheelButton button : ringButtons) {
            if (button.contains(mouseX, mouseY)) {
                candidates.add(button);
            }
        }

        // Among overlapping buttons, pick the one whose center is nearest
        RadialMenuScreen.WheelButton closest = null;
        double best = 0.0D;
        for (RadialMenuScreen.WheelButton button : candidates) {
            double centerX = button.left + button.size / 2.0F;
            double centerY = button.top + button.getHeight() / 2.0F;
            double dx = mouseX - centerX;
            double dy = mouseY - centerY;
            // Squared distance is enough for comparison. Ties keep the earlier candidate, and the
            // center button is checked first.
            double dist = dx * dx + dy * dy;
            if (closest == null || dist < best) {
                closest = button;
                best = dist;
            }
        }

        return closest;
    }

    /**
     * Scrolling down advances up to the last page and scrolling up goes back to page 0. init runs
     * only when the page actually changed.
     */
    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double delta) {
        int pages = pageCount();
        boolean updated = false;
        if (delta < 0.0D) {
            if (page < pages - 1) {
                page++;
                updated = true;
            }
        } else if (delta > 0.0D && page > 0) {
            page--;
            updated = true;
        }

        if (updated) {
            init();
        }

        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        switch (keyCode) {
            case GLFW.GLFW_KEY_1: {
                selectSlot(1);
                return true;
            }
            case GLFW.GLFW_KEY_2: {
                selectSlot(2);
                return true;
            }
            case GLFW.GLFW_KEY_3: {
                selectSlot(3);
                return true;
            }
            case GLFW.GLFW_KEY_4: {
                selectSlot(4);
                return true;
            }
            case GLFW.GLFW_KEY_5: {
                selectSlot(5);
                return true;
            }
            case GLFW.GLFW_KEY_6: {
                selectSlot(6);
                return true;
            }
            // Keys other than 1 to 6 are reported as unhandled.
            default: {
                return false;
            }
        }
    }

    /**
     * Sets hoveredIndex before saveEntries, because saveEntries reads the slot from that field. An
     * empty slot leaves the screen open.
     */
    private void selectSlot(int number) {
        int index = number - 1;
        ImageProfile profile = slots.get(index);
        if (profile != null) {
            hoveredIndex = index;
            saveEntries();
            client.refreshRequested = true;
        }
    }

    /**
     * Skips saving when client.saver is null. The removal runs on the Clock executor, where an
     * IOException is only logged. The screen closes even if nothing was hovered.
     */
    public void saveEntries() {
        if (hoveredIndex != -1) {
            ImageProfile profile = slots.get(hoveredIndex);
            if (profile != null) {
                if (client.saver != null) {
                    client.saver.save(profile.getConfig(), profile.getTitle());
                }

                Clock.getExecutor().execute(() -> {
                    try {
                        StringDecoder.INSTANCE.removeByName(profile.getTitle());
                    } catch (IOException exception) {
                        logger.error(decodeErrorMessage(), exception);
                    }
                });
            }
        }

        client.setScreen(null);
    }

    /**
     * Example: with 13 registry entries, page field 0 produces formatTitle(1, 4), that is prefix,
     * 1, separator, 4, suffix.
     */
    private static String formatTitle(int currentPage, int totalPages) {
        return new StringBuilder()
                .append(decodePagePrefix())
                .append(currentPage)
                .append(decodePageSeparator())
                .append(totalPages)
                .append(decodePageSuffix())
                .toString();
    }

    private static final class WheelButton {
        public final float left;
        public final float top;
        public final float size;

        private WheelButton(float left, float top, float size) {
            this.left = left;
            this.top = top;
            this.size = size;
        }

        /**
         * Binds the texture to unit 0 and scales the pose to size by height inside a push/pop, so
         * the transform does not carry over to the next button.
         */
        public void render(PoseStack pose, ByteSource texture) {
            RenderSystem.setShader(ShaderSource::getShader);
            RenderSystem.setShaderTexture(0, texture);
            pose.pushPose();
            pose.translate(left, top, 0.0D);
            pose.scale(size, getHeight(), 1.0F);
            Blitter.blit(pose, 0, 0, 1, 1, 17.0F, 0.0F, 221, 255, 255, 255);
            pose.popPose();
        }

        /**
         * Half-open bounds, so a point on a shared edge matches only the button to its right or
         * below.
         */
        public boolean contains(double mouseX, double mouseY) {
            return mouseX >= left
                    && mouseX < left + size
                    && mouseY >= top
                    && mouseY < top + getHeight();
        }

        /**
         * Fixed 221:255 aspect; a size of 106.67 gives a height of about 123.08.
         */
        public float getHeight() {
            return size * 255.0F / 221.0F;
        }
    }

    public static int guard;

    // XORs each long with the key and unpacks it into bytes, lowest byte first
    private static byte[] decodeBytes(long[] longs, long seed) {
        // Eight bytes per long, so callers trim the array to their own length.
        byte[] data = new byte[longs.length * 8];
        for (int i = 0; i < longs.length; i++) {
            for (int j = 0; j < 8; j++) {
                data[i * 8 + j] = (byte) ((longs[i] ^ seed) >> (j * 8) & 0xFF);
            }
        }
        return data;
    }
    /**
     * Each decode helper feeds its fixed longs and key to decodeBytes, then trims: here 24 bytes
     * become 23, read as UTF-8. decodeErrorMessage and the texture-path helpers instead use the
     * platform default charset.
     */
    private static String decodeTitle() {
        long[] data = new long[3];
        data[0] = 2672998238399986050L;
        data[1] = 5436976014823680899L;
        data[2] = -7246286491620197652L;
        int length = 23;
        byte[] bytes = decodeBytes(data, -7221288438429717678L);
        bytes = Arrays.copyOf(bytes, length);
        return new String(bytes, 0, length, StandardCharsets.UTF_8);
    }
    private static String decodeErrorMessage() {
        long[] data = new long[3];
        data[0] = -1544221016936301388L;
        data[1] = -319247398670369379L;
        data[2] = -7011584410494651745L;
        int length = 22;
        byte[] bytes = decodeBytes(data, -7011621591641956878L);
        bytes = Arrays.copyOf(bytes, length);
        return new String(bytes, 0, length);
    }
    private static String decodeSlotTexturePath() {
        long[] data = new long[3];
        data[0] = -8452860900088510319L;
        data[1] = -7373960666619274112L;
        data[2] = -525400739197053562L;
        int length = 23;
        byte[] bytes = decodeBytes(data, -517341388195431711L);
        bytes = Arrays.copyOf(bytes, length);
        return new String(bytes, 0, length);
    }
    private static String decodeCenterTexturePath() {
        long[] data = new long[4];
        data[0] = -6606970954593089212L;
        data[1] = -5236462677462819499L;
        data[2] = -6754738655402208173L;
        data[3] = -3013934037851518639L;
        int length = 30;
        byte[] bytes = decodeBytes(data, -3013966325538571468L);
        bytes = Arrays.copyOf(bytes, length);
        return new String(bytes, 0, length);
    }
    /**
     * Unlike the others, keeps all 32 bytes without trimming.
     */
    private static String decodeSelectedTexturePath() {
        long[] data = new long[4];
        data[0] = 2548304097625858790L;
        data[1] = 3478589872853382903L;
        data[2] = 3770197971541983217L;
        data[3] = 3913762531505825013L;
        byte[] bytes = decodeBytes(data, 5854128004028305558L);
        return new String(bytes);
    }
    private static String decodePagePrefix() {
        long[] data = new long[3];
        data[0] = 186744263089282858L;
        data[1] = 186746461206496042L;
        data[2] = -5600241274321436966L;
        int length = 17;
        byte[] bytes = decodeBytes(data, -5600241274321436934L);
        bytes = Arrays.copyOf(bytes, length);
        return new String(bytes, 0, length, StandardCharsets.UTF_8);
    }
    /**
     * One long yields 8 bytes, of which only the first is kept.
     */
    private static String decodePageSeparator() {
        long[] data = new long[1];
        data[0] = 5246279707156708581L;
        int length = 1;
        byte[] bytes = decodeBytes(data, 5246279707156708554L);
        bytes = Arrays.copyOf(bytes, length);
        return new String(bytes, 0, length);
    }
    /**
     * Thirteen longs yield 104 bytes, trimmed to 97 and read as UTF-8.
     */
    private static String decodePageSuffix() {
        long[] data = new long[13];
        data[0] = -3977852167187863515L;
        data[1] = -3908046360081012591L;
        data[2] = -6438811738809898836L;
        data[3] = -6871219969540586497L;
        data[4] = -3906639413262187777L;
        data[5] = -3939478975173105244L;
        data[6] = -3907483212575282776L;
        data[7] = -7447350872281507676L;
        data[8] = -7591450667144212993L;
        data[9] = -7735628522987208706L;
        data[10] = -3966310606517638897L;
        data[11] = -3894815713342592865L;
        data[12] = 1762037779571095716L;
        int length = 97;
        byte[] bytes = decodeBytes(data, 1762037779571095599L);
        bytes = Arrays.copyOf(bytes, length);
        return new String(bytes, 0, length, StandardCharsets.UTF_8);
    }

}
