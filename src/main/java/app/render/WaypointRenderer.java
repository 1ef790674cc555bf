/*
 * Draws debug geometry for navigation paths: a coloured line strip through the nodes, filled boxes
 * at the start, at each node and at open and closed nodes, and text labels with each node's type
 * and cost. Paths are registered by id through addPath and drawn on every render call, which then
 * drops any whose registration is older than a decoded limit. drawPath sets blending, colour and
 * line width, then drawPathContents draws the line through drawPathLine and adds the boxes and
 * labels. Geometry is placed relative to the x, y, z passed in and culled by Manhattan distance
 * from that point.
 */
package app.render;

import com.google.common.collect.Maps;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Locale;
import java.util.Map;

public class WaypointRenderer implements DebugRenderer.SimpleRenderer {

    /**
     * The three maps share keys: addPath writes all three and render removes all three together,
     * so a key found in paths also has a width and a timestamp.
     */
    private final Map<Integer, NavigationPath> paths = Maps.newHashMap();
    private final Map<Integer, Float> widths = Maps.newHashMap();
    private final Map<Integer, Long> timestamps = Maps.newHashMap();


    private static final long expiryMillis = 5000L;
    private static final float maxDistance = 80;

    private static final boolean fadeEnabled = true;
    private static final boolean forceVisible = false;
    private static final boolean useHoles = false;
    private static final boolean drawPoints = true;
    private static final boolean drawLabels = true;
    private static final float lineOffset = 0.02f;

    // values below are XOR-masked and decoded where they are used
    public static volatile long expiryTicks;
    public static volatile long lineAlpha;
    public static volatile long lineWidth;
    public static volatile long maxRange;
    public static volatile long labelOffset;

    public static volatile long zOffset;
    public static volatile long markerSize;
    public static volatile long boxSize;
    public static volatile long barSpacing;
    public static volatile long baseY;
    public static volatile long fillAlpha;
    public static volatile long textOffsetX;
    public static volatile long textOffsetY;
    public static volatile long textScale;
    public static volatile long maxPathDistance;
    public static volatile long gradientRange;
    public static volatile long hueStart;
    public static volatile long originOffset = 4349362289305467409L;

    static {
        // The mask used to decode a field depends on the method that reads it (render, drawPath,
        // drawPathContents or drawPathLine), so a new stored value must be encoded with the mask
        // at its read site; float fields use the low 32 bits after the XOR.
        hueStart = 269101027535248503L;
        gradientRange = 269101027538554834L;
        maxPathDistance = 269101025861319185L;
        textScale = -606931842933437645L;
        textOffsetY = -4000394161945076679L;
        textOffsetX = -4002645961758761927L;
        fillAlpha = -606931842968629004L;
        baseY = -4023360238610676317L;
        barSpacing = -606931842925049037L;
        boxSize = -606931842973066183L;
        markerSize = -606931842968871879L;
        zOffset = -4016156760640873415L;
        labelOffset = -606931842964677575L;
        maxRange = -606931843839189959L;
        lineWidth = -8679076394016971263L;
        lineAlpha = -8679076394964883967L;
        expiryTicks = 1290558392391624948L;
    }

    /**
     * Re-adding an existing id replaces its path and width and restarts its expiry timer from the
     * current clock reading.
     */
    public void addPath(int id, NavigationPath path, float width) {
        this.paths.put(id, path);
        this.timestamps.put(id, Clock.getMillis());
        this.widths.put(id, width);
    }

    @Override
    public void render(PoseStack stack, RenderContext info, double x, double y, double z) {
        if (!this.paths.isEmpty()) {
            // now is read once, so every path in this pass is aged against the same instant.
            final long now = Clock.getMillis();

            for (final var id : this.paths.keySet()) {
                final var path = this.paths.get(id);
                // Each registered path is drawn with both the dot and label passes on, and the
                // width stored for its id sizes the boxes.
                WaypointRenderer.drawPath(path, this.widths.get(id), true, true, x, y, z);
            }

            // Keys are copied into an array first, because removing entries while iterating the
            // live keySet would throw ConcurrentModificationException.
            for (final var id : this.timestamps.keySet().toArray(new Integer[0])) {
                final var stamp = this.timestamps.get(id);
                // A path expires once the milliseconds elapsed since addPath exceed the decoded
                // limit. For example, stamp 1000 and now 7000 give 6000 to compare; an exact match
                // keeps the path.
                if (now - stamp > (expiryTicks ^ 0x11e8fc052c66fb7cL)) {
                    this.paths.remove(id);
                    this.timestamps.remove(id);
                    this.widths.remove(id);
                }
            }
        }
    }

    public static void drawPath(NavigationPath path, float width, boolean dots, boolean labels, double x, double y, double z) {
        // Blending and texturing are switched here and switched back after drawPathContents
        // returns; the green shader colour with decoded alpha and the line width are set only
        // here.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(0.0f, 1.0f, 0.0f, Float.intBitsToFloat((int) (lineAlpha ^ 0x878dba009ce3e601L)));
        RenderSystem.disableTexture();
        RenderSystem.lineWidth(Float.intBitsToFloat((int) (lineWidth ^ 0x878dba009ce3e601L)));

        drawPathContents(path, width, dots, labels, x, y, z);

        RenderSystem.enableTexture();
        RenderSystem.disableBlend();
    }

    private static void drawPathContents(NavigationPath path, float width, boolean points, boolean labels, double x, double y, double z) {
        // The line strip is drawn first and does not depend on the start marker's range check
        // below.
        drawPathLine(path, x, y, z);

        final BlockPos startPos = path.getStartPos();
        // Node boxes are drawn only inside this check, so when the start position is beyond the
        // decoded range, no per-node boxes appear, even for nodes close by.
        if (WaypointRenderer.distanceTo(startPos, x, y, z) <= Float.intBitsToFloat((int) (WaypointRenderer.maxRange ^ 0xf793beb467b79c39L))) {
            // Green box at the start block, with its corners offset from the block coordinates by
            // decoded amounts, then shifted by -x, -y, -z into view-relative space.
            DebugRenderer.renderFilledBox(new BoundingBox(startPos.getX() + Float.intBitsToFloat((int) (labelOffset ^ 0xf793beb467b79c39L)), startPos.getY() + Float.intBitsToFloat((int) (labelOffset ^ 0xf793beb467b79c39L)), startPos.getZ() + Double.longBitsToDouble(zOffset ^ 0xf793beb467b79c39L), startPos.getX() + Float.intBitsToFloat((int) (markerSize ^ 0xf793beb467b79c39L)), startPos.getY() + Float.intBitsToFloat((int) (markerSize ^ 0xf793beb467b79c39L)), startPos.getZ() + Float.intBitsToFloat((int) (markerSize ^ 0xf793beb467b79c39L))).move(-x, -y, -z), 0.0f, 1.0f, 0.0f, Float.intBitsToFloat((int) (WaypointRenderer.boxSize ^ 0xf793beb467b79c39L)));

            for (int i = 0; i < path.getNodeCount(); ++i) {
                final PathNode marker = path.getNode(i);

                if (WaypointRenderer.distanceTo(marker.getPos(), x, y, z) <= Float.intBitsToFloat((int) (WaypointRenderer.maxRange ^ 0xf793beb467b79c39L))) {
                    // The node at the path's current index is drawn red and every other node blue.
                    final float r = (i == path.getCurrentIndex()) ? 1.0f : 0.0f;
                    final float g = 0.0f;
                    final float b = (i == path.getCurrentIndex()) ? 0.0f : 1.0f;

                    // Each node box spans width on both sides horizontally and is raised by a
                    // decoded spacing times i, so later nodes stack higher; node 3 sits three
                    // spacings above node 0.
                    DebugRenderer.renderFilledBox(new BoundingBox(marker.x + Float.intBitsToFloat((int) (WaypointRenderer.boxSize ^ 0xf793beb467b79c39L)) - width, marker.y + Float.intBitsToFloat((int) (WaypointRenderer.barSpacing ^ 0xf793beb467b79c39L)) * i, marker.z + Float.intBitsToFloat((int) (WaypointRenderer.boxSize ^ 0xf793beb467b79c39L)) - width, marker.x + Float.intBitsToFloat((int) (WaypointRenderer.boxSize ^ 0xf793beb467b79c39L)) + width, marker.y + Float.intBitsToFloat((int) (WaypointRenderer.labelOffset ^ 0xf793beb467b79c39L)) + Float.intBitsToFloat((int) (WaypointRenderer.barSpacing ^ 0xf793beb467b79c39L)) * i, marker.z + Float.intBitsToFloat((int) (WaypointRenderer.boxSize ^ 0xf793beb467b79c39L)) + width).move(-x, -y, -z), r, g, b, Float.intBitsToFloat((int) (WaypointRenderer.boxSize ^ 0xf793beb467b79c39L)));
                }
            }
        }

        // Open nodes get full red with decoded green and blue, and closed nodes get decoded red
        // with full green and blue. Both extend half the width on each side, so they are narrower
        // than the main node boxes.
        if (points) {
            for (final PathNode point : path.getOpenNodes()) {
                if (WaypointRenderer.distanceTo(point.getPos(), x, y, z) <= Float.intBitsToFloat((int) (WaypointRenderer.maxRange ^ 0xf793beb467b79c39L))) {
                    DebugRenderer.renderFilledBox(new BoundingBox(point.x + Float.intBitsToFloat((int) (WaypointRenderer.boxSize ^ 0xf793beb467b79c39L)) - width / 2.0f, point.y + Float.intBitsToFloat((int) (WaypointRenderer.barSpacing ^ 0xf793beb467b79c39L)), point.z + Float.intBitsToFloat((int) (WaypointRenderer.boxSize ^ 0xf793beb467b79c39L)) - width / 2.0f, point.x + Float.intBitsToFloat((int) (WaypointRenderer.boxSize ^ 0xf793beb467b79c39L)) + width / 2.0f, point.y + Double.longBitsToDouble(baseY ^ 0xf793beb467b79c39L), point.z + Float.intBitsToFloat((int) (WaypointRenderer.boxSize ^ 0xf793beb467b79c39L)) + width / 2.0f).move(-x, -y, -z), 1.0f, Float.intBitsToFloat((int) (WaypointRenderer.fillAlpha ^ 0xf793beb467b79c39L)), Float.intBitsToFloat((int) (WaypointRenderer.fillAlpha ^ 0xf793beb467b79c39L)), Float.intBitsToFloat((int) (WaypointRenderer.boxSize ^ 0xf793beb467b79c39L)));
                }
            }

            for (final PathNode point : path.getClosedNodes()) {
                if (WaypointRenderer.distanceTo(point.getPos(), x, y, z) <= Float.intBitsToFloat((int) (WaypointRenderer.maxRange ^ 0xf793beb467b79c39L))) {
                    DebugRenderer.renderFilledBox(new BoundingBox(point.x + Float.intBitsToFloat((int) (WaypointRenderer.boxSize ^ 0xf793beb467b79c39L)) - width / 2.0f, point.y + Float.intBitsToFloat((int) (WaypointRenderer.barSpacing ^ 0xf793beb467b79c39L)), point.z + Float.intBitsToFloat((int) (WaypointRenderer.boxSize ^ 0xf793beb467b79c39L)) - width / 2.0f, point.x + Float.intBitsToFloat((int) (WaypointRenderer.boxSize ^ 0xf793beb467b79c39L)) + width / 2.0f, point.y + Double.longBitsToDouble(baseY ^ 0xf793beb467b79c39L), point.z + Float.intBitsToFloat((int) (WaypointRenderer.boxSize ^ 0xf793beb467b79c39L)) + width / 2.0f).move(-x, -y, -z), Float.intBitsToFloat((int) (WaypointRenderer.fillAlpha ^ 0xf793beb467b79c39L)), 1.0f, 1.0f, Float.intBitsToFloat((int) (WaypointRenderer.boxSize ^ 0xf793beb467b79c39L)));
                }
            }
        }

        // Two labels are drawn for each node in range: its type, and its cost to two decimals
        // under Locale.ROOT, so the decimal separator is always a dot whatever the system locale
        // is.
        if (labels) {
            for (int i = 0; i < path.getNodeCount(); ++i) {
                final PathNode marker = path.getNode(i);

                if (WaypointRenderer.distanceTo(marker.getPos(), x, y, z) <= Float.intBitsToFloat((int) (WaypointRenderer.maxRange ^ 0xf793beb467b79c39L))) {
                    DebugRenderer.renderText(String.format("%s", marker.type), marker.x + Double.longBitsToDouble(textOffsetX ^ 0xf793beb467b79c39L), marker.y + Double.longBitsToDouble(textOffsetY ^ 0xf793beb467b79c39L), marker.z + Double.longBitsToDouble(textOffsetX ^ 0xf793beb467b79c39L), -1, Float.intBitsToFloat((int) (textScale ^ 0xf793beb467b79c39L)), true, 0.0f, true);
                    DebugRenderer.renderText(String.format(Locale.ROOT, "%.2f", marker.cost), marker.x + Double.longBitsToDouble(WaypointRenderer.textOffsetX ^ 0xf793beb467b79c39L), marker.y + Double.longBitsToDouble(zOffset ^ 0xf793beb467b79c39L), marker.z + Double.longBitsToDouble(WaypointRenderer.textOffsetX ^ 0xf793beb467b79c39L), -1, Float.intBitsToFloat((int) (WaypointRenderer.textScale ^ 0xf793beb467b79c39L)), true, 0.0f, true);
                }
            }
        }
    }

    /**
     * Builds one LINE_STRIP of position-colour vertices through the path nodes and submits it with
     * tess.end(). Nodes beyond the decoded distance are left out, so the strip joins their
     * in-range neighbours directly across the gap.
     */
    public static void drawPathLine(NavigationPath path, double x, double y, double z) {
        final Tesselator tess = Tesselator.getInstance();
        final BufferBuilder buf = tess.getBuilder();

        RenderSystem.setShader(Shaders::getPositionColorShader);
        buf.begin(VertexFormat.Mode.LINE_STRIP, VertexFormats.POSITION_COLOR);
        for (int i = 0; i < path.getNodeCount(); ++i) {
            final PathNode point = path.getNode(i);

            if (WaypointRenderer.distanceTo(point.getPos(), x, y, z) > Float.intBitsToFloat((int) (WaypointRenderer.maxPathDistance ^ 0x3bc09f54d883a11L))) {
                continue;
            }

            // Hue grows with the node's place along the path: node 3 of 10 gives 0.3 times the
            // decoded range, while node 0 is forced to black (rgb 0).
            final float dist = i / (float) path.getNodeCount();
            final float hue = dist * Float.intBitsToFloat((int) (WaypointRenderer.gradientRange ^ 0x3bc09f54d883a11L));
            final int rgb = (i == 0) ? 0 : MathHelper.hsvToRgb(hue, Float.intBitsToFloat((int) (WaypointRenderer.hueStart ^ 0x3bc09f54d883a11L)), Float.intBitsToFloat((int) (WaypointRenderer.hueStart ^ 0x3bc09f54d883a11L)));

            // Vertices are made relative to x, y, z plus a decoded offset on each axis, and the
            // packed rgb is split into 0 to 255 channels with full alpha.
            buf.vertex(point.x - x + Double.longBitsToDouble(WaypointRenderer.originOffset ^ 0x3bc09f54d883a11L), point.y - y + Double.longBitsToDouble(WaypointRenderer.originOffset ^ 0x3bc09f54d883a11L), point.z - z + Double.longBitsToDouble(WaypointRenderer.originOffset ^ 0x3bc09f54d883a11L)).color(rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF, 255).endVertex();
        }

        tess.end();
    }

    /**
     * Manhattan distance, not Euclidean: block (10, 64, 5) seen from (0, 60, 0) gives 10 + 4 + 5 =
     * 19, so the range checks admit a diamond-shaped region rather than a sphere.
     */
    private static float distanceTo(BlockPos pos, double x, double y, double z) {
        return (float) (Math.abs(pos.getX() - x) + Math.abs(pos.getY() - y) + Math.abs(pos.getZ() - z));
    }

}
