/*
 * Tests emote playback on a player model, easing curves, pose reset, image profiles, rename maps,
 * inclusive int ranges, combined profilers, grouping in the chunk-gen report and default interface
 * methods. The playback tests run in real time: they sleep, then derive expected poses from
 * wall-clock gaps at 50 ms per tick. Their bounds are therefore ranges, not exact values. Two
 * helpers build a freshly baked player model and an animator from emote JSON wrapped with a fixed
 * name.
 */
package app.render;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;

class EmoteUtilitiesTest {

    private static PlayerModel<?> model() {
        // Each call bakes a new model, so pose changes in one test never reach another.
        return new PlayerModel<>(Client.getInstance().getEntityModels().bakeLayer(ModelLayer.PLAYER), false);
    }

    private static PoseAnimator animator(String emote) {
        // Wraps the bare emote JSON in the name/emote object shape that Emote is read from.
        return new PoseAnimator(new Gson().fromJson("{\"name\": \"e\", \"emote\": " + emote + "}", Emote.class));
    }

    @Test
    void animatorInterpolatesFromTheModelTowardTheNextKeyframe() throws Exception {
        // Timestamps bracket both creation and apply, so the lower bound uses the shortest
        // possible elapsed time (beforeApply - afterStart) and the upper bound the longest; after
        // about 120 ms, 2.4 ticks give yaw ≈ 20 + 0.8 × 2.4 = 21.92.
        long beforeStart = System.currentTimeMillis();
        PoseAnimator animator = animator("{\"stop\": 100000, \"keyframes\": [{\"tick\": 100, \"head\": {\"yaw\": 100}}]}");
        long afterStart = System.currentTimeMillis();
        PlayerModel<?> model = model();
        model.head.yaw = 20;
        model.head.pitch = 7;
        Thread.sleep(120);
        long beforeApply = System.currentTimeMillis();
        animator.apply(model);
        long afterApply = System.currentTimeMillis();
        // Linear from 20 at tick 0 to 100 at tick 100: 0.8 per tick of 50 ms.
        assertTrue(model.head.yaw >= 20 + 0.8F * (beforeApply - afterStart) / 50 - 1e-3F, "yaw " + model.head.yaw);
        assertTrue(model.head.yaw <= 20 + 0.8F * (afterApply - beforeStart) / 50 + 1e-3F, "yaw " + model.head.yaw);
        // Pitch is checked to show that the animator does not rewrite axes the keyframe leaves
        // out.
        assertEquals(7, model.head.pitch, "an axis the emote does not set is left alone");
    }

    @Test
    void degreesTorsoBendAndTorsoPosition() {
        // With "degrees" true, 90 becomes π/2 and 180 becomes π, but position values are taken as
        // they are.
        PoseAnimator animator = animator("{\"stop\": 100000, \"degrees\": true, \"keyframes\": [{\"tick\": 0, "
                + "\"torso\": {\"x\": 3, \"bend\": 90}, \"head\": {\"x\": 4, \"pitch\": 180}}]}");
        PlayerModel<?> model = model();
        model.torso.x = 1;
        animator.apply(model);
        assertEquals(Math.PI / 2, model.torso.bend, 1e-3);
        // The torso's x from the keyframe does not reach the model; it is only readable through
        // getTorsoPosition below.
        assertEquals(1, model.torso.x, "the torso only gets bend and bend axis");
        assertEquals(Math.PI, model.head.pitch, 1e-3);
        assertEquals(4, model.head.x, 1e-3, "positions are not turned to radians");
        assertEquals(3, animator.getTorsoPosition().x, 1e-3);
        assertEquals(0, animator.getTorsoRotation().y);
    }

    @Test
    void stopsAtTheStopTickAndThenLeavesTheModelAlone() throws Exception {
        // Stop 1 means 50 ms, so after 120 ms the emote is past its stop when apply runs.
        PoseAnimator animator = animator("{\"stop\": 1, \"keyframes\": [{\"tick\": 0, \"head\": {\"yaw\": 5}}]}");
        PlayerModel<?> model = model();
        Thread.sleep(120);
        animator.apply(model);
        assertFalse(animator.isRunning());
        model.head.yaw = 42;
        // Once stopped, apply must leave the model alone, so the hand-set 42 survives.
        animator.apply(model);
        assertEquals(42, model.head.yaw);
    }

    @Test
    void loopingEmoteJumpsBackToItsLoopStart() throws Exception {
        // End 2 ticks (100 ms) with loopStart 0; yaw rises 1 per tick along the 0 to 1000 line.
        PoseAnimator animator = animator("{\"stop\": 1000, \"looping\": true, \"end\": 2, \"loopStart\": 0, "
                + "\"keyframes\": [{\"tick\": 0, \"head\": {\"yaw\": 0}}, {\"tick\": 1000, \"head\": {\"yaw\": 1000}}]}");
        PlayerModel<?> model = model();
        Thread.sleep(260);
        animator.apply(model);
        assertTrue(animator.isRunning());
        // After 260 ms, about 5.2 ticks, a looping emote has wrapped back below tick 2, so yaw
        // stays under 2.5; without the jump it would be near 5.2.
        assertTrue(model.head.yaw < 2.5F, "time stays before the end: " + model.head.yaw);
        animator.stop();
        assertFalse(animator.isRunning());
    }

    @Test
    void easingKeepsItsEndsAndShapesTheMiddle() {
        for (EasingType type : EasingType.values()) {
            // Every easing type must map 1 to 1; the next lines pin linear at 0.5, ease-in below
            // the diagonal and ease-out above it.
            assertEquals(1, Easing.ease(type, 1), 1e-6, type.name());
        }
        assertEquals(0.5F, Easing.ease(EasingType.LINEAR, 0.5F));
        assertTrue(Easing.ease(EasingType.EASE_IN, 0.5F) < 0.5F);
        assertTrue(Easing.ease(EasingType.EASE_OUT, 0.5F) > 0.5F);
    }

    @Test
    void resetPoseRestsEveryPart() {
        // The slim layer is baked here, and the rest positions asserted below are the ones
        // resetPose gives this model.
        PlayerModel<?> model = new PlayerModel<>(Client.getInstance().getEntityModels().bakeLayer(ModelLayer.PLAYER_SLIM), true);
        model.leftLeg.bend = 3;
        model.head.yaw = 1;
        // Bends and rotations go back to zero, and each limb goes to its rest offset, such as
        // right arm x -5 and right leg y 12.
        PoseDiffPrinter.resetPose(model);
        assertEquals(0, model.leftLeg.bend);
        assertEquals(0, model.head.yaw);
        assertEquals(-5, model.rightArm.x);
        assertEquals(2.5F, model.leftArm.y);
        assertEquals(1.9F, model.leftLeg.x);
        assertEquals(12, model.rightLeg.y);
    }

    @Test
    void imageProfileMasksOnlyTheSecondaryImage() throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                image.setRGB(x, y, 0xFFFF0000);
            }
        }
        // An 8×8 fully opaque red image, so any transparent pixel in the output comes from
        // masking.
        byte[] png = ImageWriter.write(image);
        ImageProfile profile = new ImageProfile(new ManifestEntry("Wave", "d", "{\"name\": \"w\", \"emote\": {\"stop\": 3}}", Set.of(1), png));
        assertEquals(3, profile.getConfig().getEmote().getStop());
        assertArrayEquals(png, profile.getPrimary().getImage());
        // The two images are registered under different texture ids.
        assertNotEquals(profile.getPrimary().getTexture().toString(), profile.getSecondary().getTexture().toString());
        BufferedImage masked = ImageIO.read(new ByteArrayInputStream(profile.getSecondary().getImage()));
        // The secondary image is transparent at the corner (0,0) but keeps the red at the centre
        // (4,4); the primary bytes stay identical to the input.
        assertEquals(0, masked.getRGB(0, 0));
        assertEquals(0xFFFF0000, masked.getRGB(4, 4));

        // Bytes that are not a readable image make construction fail with a NullPointerException.
        assertThrows(NullPointerException.class, () -> new ImageProfile(new ManifestEntry("t", "d", "{}", Set.of(), new byte[] {1, 2})));
    }

    @Test
    void renameMapMapsExcludesAndCopies() {
        RenameMap map = new RenameMap("m");
        map.addMapping("a", "b");
        // A second mapping for the same name replaces the first, so "a" maps to "c".
        map.addMapping("a", "c");
        map.addExcluded("x");
        RenameMap other = new RenameMap("o");
        other.addMapping("d", "e");
        map.putAll(other);
        // putAll tolerates null, and the exclusion added to the other map afterwards does not
        // reach this one, so putAll copies rather than links.
        map.putAll(null);
        other.addExcluded("y");
        assertEquals("c", map.mapName("a"));
        assertEquals("e", map.mapName("d"));
        assertNull(map.mapName("z"));
        assertFalse(map.isExcluded("y"));
        // Clearing the returned set leaves "x" excluded, so getExcluded hands out a copy.
        map.getExcluded().clear();
        assertTrue(map.isExcluded("x"));

        List<String> names = new ArrayList<>(List.of("a", "z"));
        Renamable[] renamables = new Renamable[2];
        for (int i = 0; i < 2; i++) {
            int index = i;
            renamables[i] = new Renamable() {
                public String getName() { return names.get(index); }
                public void setName(String name) { names.set(index, name); }
            };
        }
        // Only mapped names change: "a" becomes "c", while "z", which has no mapping, is left as
        // it is.
        map.applyTo(renamables);
        assertEquals(List.of("c", "z"), names);
    }

    @Test
    void intRangeTakesBoundsInEitherOrderInclusive() {
        // Bounds may be passed in either order and are sorted; both ends count as inside.
        IntRange range = new IntRange(5, 2);
        assertEquals(2, range.getMin());
        assertEquals(5, range.getMax());
        assertTrue(range.contains(2) && range.contains(5));
        assertFalse(range.contains(6) || range.contains(1));
    }

    @Test
    void combinedProfilerCallsFirstThenSecondWithoutEvaluatingSuppliers() {
        List<String> calls = new ArrayList<>();
        Profiler first = recorder("1", calls);
        // Combining with the empty profiler on either side returns the other profiler itself, with
        // no wrapper.
        assertSame(first, Profiler.combine(first, EmptyProfiler.INSTANCE));
        assertSame(first, Profiler.combine(EmptyProfiler.INSTANCE, first));
        Profiler both = Profiler.combine(first, recorder("2", calls));
        // This supplier throws if called, so the test also proves that push forwards the supplier
        // unevaluated.
        Supplier<String> name = () -> { throw new AssertionError("evaluated"); };
        both.push(name);
        both.popPush("n");
        both.pop();
        // Each call goes to the first profiler, then the second, before the next call starts.
        assertEquals(List.of("1push", "2push", "1popPush n", "2popPush n", "1pop", "2pop"), calls);
    }

    private static Profiler recorder(String id, List<String> calls) {
        return new EmptyProfiler() {
            public void push(Supplier<String> nameSupplier) { calls.add(id + "push"); }
            public void popPush(String n) { calls.add(id + "popPush " + n); }
            public void pop() { calls.add(id + "pop"); }
        };
    }

    @Test
    void reportGroupsChunkStatsByStatusLargestTotalFirst() {
        Duration ms = Duration.ofMillis(1);
        List<ChunkGenStat> stats = List.of(new ChunkGenStat(ms, null, ChunkStatus.NOISE),
                new ChunkGenStat(ms.multipliedBy(5), null, ChunkStatus.FULL), new ChunkGenStat(ms.multipliedBy(2), null, ChunkStatus.NOISE),
                new ChunkGenStat(ms.multipliedBy(4), null, ChunkStatus.NOISE));
        // NOISE totals 1 + 2 + 4 = 7 ms against FULL's 5 ms, so NOISE is listed first.
        ProfileReport report = report(stats);
        var groups = report.groupChunkGenStats();
        assertEquals(ChunkStatus.NOISE, groups.get(0).getFirst());
        assertEquals(ms.multipliedBy(7), groups.get(0).getSecond().getTotal());
        assertEquals(ChunkStatus.FULL, groups.get(1).getFirst());
        assertTrue(report(List.of()).groupChunkGenStats().isEmpty());
        assertTrue(report.toText().contains("NOISE"));
    }

    private static ProfileReport report(List<ChunkGenStat> stats) {
        Instant now = Instant.now();
        // Only the chunk stats matter to these assertions; every other report field is null, empty
        // or zero.
        return new ProfileReport(now, now, Duration.ZERO, null, List.of(), List.of(), null, null, null, null, null, null, stats);
    }

    @Test
    void implementerDefaults() {
        // The default createEmpty returns the shared empty stack, and the default isEnabled is
        // false.
        assertSame(IndexedNumberStack.empty(), new Defaults() { }.createEmpty());
        assertFalse(new Defaults() { }.isEnabled());
        // A lambda implementing only the array supplier still reports FLOAT_ARRAY through the
        // interface default.
        assertEquals(ValueType.FLOAT_ARRAY, ((FloatArrayProvider) () -> new float[0]).getValueType());
    }
}
