/*
 * Tests liquid drawing through the client's block renderer, the map renderer, waypoint debug
 * drawing, particles from RenderMod's providers, frustum culling, GUI rectangle strips,
 * reference-counted shaders, a weighted model pool, a registry cache and texture slot batching.
 * setUp resets the client singleton, the level, the shader begin and end counters and the debug
 * box and text lists. tearDown turns off the settings flags and clears the reflector hooks that
 * fluid tests set. Most tests read vertices recorded by VertexConsumer or BufferSource, or static
 * capture lists, and check them against counts and ranges.
 */
package app.render;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.mojang.blaze3d.systems.RenderSystem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RenderTest {
    private Level level;
    private final BlockPos pos = new BlockPos(1, 2, 3);

    @BeforeEach
    void setUp() {
        Client.resetInstance();
        level = new Level();
        ShaderVertexHelper.begins = ShaderVertexHelper.ends = 0;
        DebugRenderer.BOXES.clear();
        DebugRenderer.TEXTS.clear();
    }

    @AfterEach
    void tearDown() {
        Settings.shaderPackActive = false;
        Settings.regionOffsetEnabled = false;
        Reflector.FLUID_ATTRIBUTES_GETTER.set(null);
        Reflector.FLUID_COLOR_GETTER.set(null);
        Reflector.FLUID_OVERLAY_CHECK.set(null);
    }

    /**
     * Renders the fluid at the position and checks the renderer's boolean result. The consumer
     * must end with no sprite set. Returns the vertices in emit order.
     */
    private List<VertexConsumer.Vertex> drawFluid(BlockPos at, boolean expected) {
        VertexConsumer out = new VertexConsumer();
        assertEquals(expected, Client.getInstance().getBlockRenderer().renderLiquid(at, level, out, level.getFluidState(at)));
        assertNull(out.sprite);
        return out.vertices;
    }

    /**
     * True when the vertex UV lies inside the sprite's U and V bounds.
     */
    private static boolean within(VertexConsumer.Vertex v, BakedModel sprite) {
        return v.u >= sprite.getU0() && v.u <= sprite.getU1() && v.v >= sprite.getV0() && v.v <= sprite.getV1();
    }

    // An isolated water cell through the client's block renderer.
    @Test
    void fluidDrawsEveryFaceOfALoneWaterCell() {
        level.setFluidState(pos, Fluids.WATER.defaultFluidState());
        // With a shader pack active, each liquid render must call the shader vertex begin and end
        // helpers exactly once.
        Settings.shaderPackActive = true;
        List<VertexConsumer.Vertex> vs = drawFluid(pos, true);
        assertEquals(List.of(1, 1), List.of(ShaderVertexHelper.begins, ShaderVertexHelper.ends));
        // Top quad and its reverse, bottom, then four sides each drawn both ways.
        assertEquals(8 + 4 + 4 * 8, vs.size());
        float top = vs.get(0).y;
        // The cell spans y 2 to 3, and the surface sits below a full block. The first eight
        // vertices, the top and its reverse, all share that height.
        assertTrue(top > 2 && top < 3);
        for (int i = 0; i < 8; i++) assertEquals(top, vs.get(i).y);
        // The reverse quad lists the top's corners in the order 0, 3, 2, 1, so it faces the other
        // way.
        int[] reversed = {0, 3, 2, 1};
        for (int i = 0; i < 4; i++) assertEquals(vs.get(reversed[i]).x, vs.get(4 + i).x);
        BakedModel still = Client.getInstance().getBlockRenderer().getModelShaper().getModel(Blocks.WATER.defaultState());
        for (int i = 0; i < 8; i++) assertTrue(within(vs.get(i), still));
        // The bottom is below the top and darker.
        assertTrue(vs.get(8).y >= 2 && vs.get(8).y < top);
        assertTrue(vs.get(8).blue < vs.get(0).blue);
        // The water tint is kept in proportion on the top face.
        int tint = FluidColors.COLORS.get(Blocks.WATER);
        // The top vertex's red-to-blue ratio must match the tint's red and blue bytes, so shading
        // scales the channels evenly.
        assertEquals((tint >> 16 & 255) / (float) (tint & 255), vs.get(0).red / vs.get(0).blue, 1e-4);
    }

    @Test
    void fluidInsideTheSameFluidDrawsNothing() {
        // The offsets i % 3 - 1, i / 3 % 3 - 1 and i / 9 - 1 each run from -1 to 1, filling the
        // 3x3x3 block around pos; i = 13 is pos itself. No face is exposed, so nothing is drawn
        // and the result is false, yet begin and end still run once.
        for (int i = 0; i < 27; i++) level.setFluidState(pos.offset(i % 3 - 1, i / 3 % 3 - 1, i / 9 - 1), Fluids.WATER.defaultFluidState());
        Settings.shaderPackActive = true;
        assertTrue(drawFluid(pos, false).isEmpty());
        assertEquals(List.of(1, 1), List.of(ShaderVertexHelper.begins, ShaderVertexHelper.ends));
    }

    @Test
    void fluidSkipsCoveredAndSharedFaces() {
        level.setFluidState(pos, Fluids.WATER.defaultFluidState());
        // Stone to the north and below and water to the south leave only the top, west and east
        // faces. The cell spans x 1 to 2, so every side vertex must lie on one of those two
        // planes.
        level.setBlock(pos.north(), Blocks.STONE.defaultState(), 0);
        level.setBlock(pos.below(), Blocks.STONE.defaultState(), 0);
        level.setFluidState(pos.south(), Fluids.WATER.defaultFluidState());
        List<VertexConsumer.Vertex> vs = drawFluid(pos, true);
        // Top and its reverse, then west and east only.
        assertEquals(8 + 2 * 8, vs.size());
        assertTrue(vs.stream().skip(8).allMatch(v -> v.x < 1.01F || v.x > 1.99F));
        // Covering the top too leaves just the two sides, 16 vertices.
        level.setBlock(pos.above(), Blocks.STONE.defaultState(), 0);
        assertEquals(2 * 8, drawFluid(pos, true).size());
    }

    @Test
    void fluidTurnsTheFlowingSpriteWithTheFlow() {
        level.setFluidState(pos, Fluids.WATER.defaultFluidState());
        // Water at level 4 to the east gives a flow direction, so the top uses the flowing sprite
        // with rotated UVs.
        level.setFluidState(pos.east(), new FluidState(Fluids.WATER, 4, false));
        List<VertexConsumer.Vertex> vs = drawFluid(pos, true);
        BakedModel flow = SpriteMaterials.WATER_FLOW.getSprite();
        for (int i = 0; i < 4; i++) assertTrue(within(vs.get(i), flow));
        // Still UVs keep u equal along the first edge; rotated ones do not.
        assertNotEquals(vs.get(0).u, vs.get(1).u);
        // Corners shared with the lower water stand above those shared only with air, which counts as empty.
        assertTrue(vs.get(2).y > vs.get(0).y);
    }

    @Test
    void lavaBesideGlassGetsOverlayAndSmoothLight() {
        level.setFluidState(pos, Fluids.LAVA.defaultFluidState());
        level.setBlock(pos.north(), Blocks.GLASS.defaultState(), 0);
        // The north glass's light value has a larger low byte (200) than the lava cell's (40).
        level.lightColors.put(pos, 40 | 200 << 16);
        level.lightColors.put(pos.north(), 200 | 200 << 16);
        List<VertexConsumer.Vertex> vs = drawFluid(pos, true);
        // The north side uses the overlay sprite, which gets no reverse quad.
        assertEquals(8 + 4 + 4 + 3 * 8, vs.size());
        for (int i = 12; i < 16; i++) assertTrue(within(vs.get(i), SpriteMaterials.OVERLAY.getSprite()));
        // Corners next to the bright north block are brighter than the southern ones.
        assertTrue((vs.get(0).light & 255) > (vs.get(1).light & 255));
        assertEquals(vs.get(1).light, vs.get(2).light);
    }

    @Test
    void overlayHookWithTheDefaultSpritesKeepsTheFlowingSides() {
        // The hook would accept any neighbour, but with the default sprites it changes nothing:
        // the count matches the lone water cell's 44.
        Reflector.FLUID_OVERLAY_CHECK.set((state, args) -> true);
        level.setFluidState(pos, Fluids.WATER.defaultFluidState());
        level.setBlock(pos.north(), Blocks.GLASS.defaultState(), 0);
        // The default sprites hold no overlay entry, so no neighbour is asked and each side is drawn both ways.
        assertEquals(8 + 4 + 4 * 8, drawFluid(pos, true).size());
    }

    @Test
    void fluidRegionOffsetCustomAlphaAndLightAbove() {
        // With the region offset on, x 300 is drawn at 44. The colour hook returns 0x40FF0000, so
        // green is 0 and alpha over red is 64 / 255.
        BlockPos far = new BlockPos(300, 2, 3);
        level.setFluidState(far, Fluids.WATER.defaultFluidState());
        level.lightColors.put(far, 5 | 10 << 16);
        level.lightColors.put(far.above(), 12 | 3 << 16);
        Settings.regionOffsetEnabled = true;
        Reflector.FLUID_ATTRIBUTES_GETTER.set((fluid, args) -> fluid);
        Reflector.FLUID_COLOR_GETTER.set((attributes, args) -> 0x40FF0000);
        VertexConsumer.Vertex v = drawFluid(far, true).get(0);
        assertEquals(44.0F, v.x);
        assertEquals(0.0F, v.green);
        assertEquals(64.0F / 255.0F, v.alpha / v.red, 1e-5);
        // The light takes the larger low part (12, from above) and the larger high part (10, from
        // the cell).
        assertEquals(12 | 10 << 16, v.light);
    }

    @Test
    void mapDrawsIconsNamesAndUploadsOnChange() {
        TextureManager textures = new TextureManager();
        MapRenderer maps = new MapRenderer(textures);
        MapData data = new MapData();
        // Colour byte 34 at (3, 2). Decoration type 17 is visible and named "Home"; type 1 is
        // hidden.
        data.setColor(3, 2, (byte) 34);
        data.getDecorations().add(new MapDecoration(17, -128, 126, 4, new TextComponent("Home"), true));
        data.getDecorations().add(new MapDecoration(1, 0, 0, 0, null, false));
        BufferSource buffers = new BufferSource();
        GuiComponent.DRAWN.clear();
        // The first render uploads the texture once and draws the map as one quad. Type 17 is 1 x
        // 16 + 1, so its icon sits in cell (1, 1) of the 16x16 sheet: u starts at 1/16 and v ends
        // at 2/16. The icon is centred near (0, 127).
        maps.render(new PoseStack(), buffers, 7, data, true, 0xF000F0);
        ByteSource location = textures.textures.keySet().iterator().next();
        DynamicTexture texture = textures.getTexture(location);
        assertEquals(1, texture.getUploads());
        assertEquals(MapColor.getRgb(34), texture.getPixels().getPixelRGBA(3, 2));
        assertEquals(4, buffers.getBuffer(TextureUploader.create(location)).vertices.size());
        // Shown decorations skip the invisible one; type 17 is cell (1, 1) of the sheet.
        List<VertexConsumer.Vertex> icon = buffers.getBuffer(MapRenderer.iconsRenderType).vertices;
        assertEquals(4, icon.size());
        assertEquals(1 / 16.0F, icon.get(0).u);
        assertEquals(2 / 16.0F, icon.get(2).v);
        assertEquals(0, icon.stream().mapToDouble(v -> v.x).average().orElseThrow(), 1.0);
        assertEquals(127, icon.stream().mapToDouble(v -> v.y).average().orElseThrow(), 1.0);
        assertTrue(GuiComponent.DRAWN.stream().anyMatch(d -> "Home".equals(d.text())));

        // With the flag false both decorations are drawn, adding 8 icon vertices, and there is no
        // re-upload. markDirty forces one, and so does passing a different MapData for the same
        // id.
        maps.render(new PoseStack(), buffers, 7, data, false, 0);
        assertEquals(1, texture.getUploads());
        assertEquals(4 + 8, buffers.getBuffer(MapRenderer.iconsRenderType).vertices.size());
        maps.markDirty(7, data);
        maps.render(new PoseStack(), buffers, 7, data, true, 0);
        assertEquals(2, texture.getUploads());
        maps.render(new PoseStack(), buffers, 7, new MapData(), true, 0);
        assertEquals(3, texture.getUploads());
        maps.close();
        assertTrue(texture.isClosed());
    }

    @Test
    void waypointsDrawInRangeAndExpire() {
        // The clock reads from this array, so the test can move time forward.
        long[] now = {1000};
        Clock.millis = () -> now[0];
        try {
            // Node 1 has cost 1.5, shown as the label "1.50". The fourth node, a million blocks
            // away, must be skipped by the line, boxes and labels.
            List<PathNode> nodes = List.of(new PathNode(0, 64, 0), new PathNode(1, 64, 0), new PathNode(2, 64, 0), new PathNode(1_000_000, 64, 0));
            nodes.get(1).cost = 1.5F;
            NavigationPath path = new NavigationPath(nodes, new BlockPos(0, 64, 0), List.of(new PathNode(0, 64, 1)), List.of(new PathNode(1, 64, 1)));
            WaypointRenderer renderer = new WaypointRenderer();
            renderer.addPath(1, path, 0.5F);
            Tesselator.getInstance().drawn.clear();
            renderer.render(new PoseStack(), null, 0.5, 64, 0.5);
            // The far node is skipped by the line, the boxes and the labels.
            List<VertexConsumer.Vertex> line = Tesselator.getInstance().drawn.get(0).vertices();
            // The line strip passes through the three near nodes; it starts black and changes
            // colour after the first node.
            assertEquals(VertexFormat.Mode.LINE_STRIP, Tesselator.getInstance().drawn.get(0).mode());
            assertEquals(3, line.size());
            assertEquals(0.0F, line.get(0).red + line.get(0).green + line.get(0).blue);
            assertNotEquals(0.0F, line.get(1).red + line.get(1).green + line.get(1).blue);
            // Start box, three node boxes, one open and one closed node.
            assertEquals(6, DebugRenderer.BOXES.size());
            assertEquals(1.0F, DebugRenderer.BOXES.get(1).red());
            assertEquals(1.0F, DebugRenderer.BOXES.get(2).blue());
            assertEquals(6, DebugRenderer.TEXTS.size());
            assertTrue(DebugRenderer.TEXTS.stream().anyMatch(t -> t.text().equals("1.50")));
            assertFalse(RenderSystem.blend);
            assertTrue(RenderSystem.texture);

            // After 86,400,000 ms the path has expired: the draw count stays at two across further
            // renders.
            now[0] += 86_400_000L;
            renderer.render(new PoseStack(), null, 0.5, 64, 0.5);
            assertEquals(2, Tesselator.getInstance().drawn.size());
            renderer.render(new PoseStack(), null, 0.5, 64, 0.5);
            assertEquals(2, Tesselator.getInstance().drawn.size());
        } finally {
            // Restores the real clock even if an assertion fails, because Clock.millis is static.
            Clock.millis = System::currentTimeMillis;
        }
    }

    // Particles made through the providers RenderMod registers.
    @Test
    void glowOrbLives30TicksAndDrawsToClientBuffer() {
        // Running the client initialiser registers the particle providers used here.
        new RenderMod().onInitializeClient();
        Client client = Client.getInstance();
        Particle orb = client.particleEngine.createParticle(RenderMod.GLOW_ORB, 1, 2, 3, 0.5, 0.5, 0.5);
        assertInstanceOf(GlowOrbEntity.class, orb);
        VertexConsumer given = new VertexConsumer();
        // The orb ignores the consumer it is given and draws to the client's immediate buffer in
        // one batch, every vertex with the same alpha and no overlay.
        orb.render(given, new Camera(), 0.0F);
        assertTrue(given.vertices.isEmpty());
        BufferSources.Immediate immediate = client.renderBuffers().bufferSource();
        assertEquals(1, immediate.batches);
        float alpha = immediate.flushed.get(0).alpha;
        assertTrue(immediate.flushed.stream().allMatch(v -> v.overlay == Overlay.NO_OVERLAY && v.alpha == alpha));
        // After 30 ticks the orb is still alive and y is still 2 despite its 0.5 velocity; the
        // 31st tick kills it and the engine drops it.
        for (int i = 0; i < 30; i++) client.particleEngine.tick();
        assertTrue(orb.isAlive());
        assertEquals(2.0, orb.y);
        client.particleEngine.tick();
        assertFalse(orb.isAlive());
        assertTrue(client.particleEngine.particles.isEmpty());
    }

    @Test
    void dustColourLifetimeFadeAndSprite() {
        new RenderMod().onInitializeClient();
        ParticleEngine engine = Client.getInstance().particleEngine;
        // The colour (1, 0, 0.5) gives positive red and blue and zero green. The fade scale runs
        // from 0 at age 0 up to the particle's alpha.
        SpriteParticle<?> dust = (SpriteParticle<?>) engine.createParticle(new ColorScaleOptions(new ColorScaleOptions.Color(1, 0, 0.5F), 1), 0, 0, 0, 0, 0, 0);
        assertTrue(dust.rCol > 0 && dust.bCol > 0);
        assertEquals(0.0F, dust.gCol);
        assertEquals(0.0F, dust.getFadeScale(0));
        assertEquals(dust.alpha, dust.getFadeScale(1e6F));
        Sprite first = ((Particle) dust).sprite;
        // After ticking through its lifetime the particle is still alive and its sprite has
        // changed.
        for (int i = 0; i < dust.lifetime; i++) dust.tick();
        assertTrue(dust.isAlive());
        assertNotSame(first, ((Particle) dust).sprite);
        // A scale of 1e-6 leaves a lifetime of 1, so two engine ticks remove the particle.
        SpriteParticle<?> tiny = (SpriteParticle<?>) engine.createParticle(new ColorScaleOptions(new ColorScaleOptions.Color(1, 1, 1), 1e-6F), 0, 0, 0, 0, 0, 0);
        assertEquals(1, tiny.lifetime);
        engine.tick();
        engine.tick();
        assertFalse(engine.particles.contains(tiny));
    }

    @Test
    void smokeLightSizeAndTrail() {
        new RenderMod().onInitializeClient();
        ParticleEngine engine = Client.getInstance().particleEngine;
        // Light at block (0, 5, 0) is 40 | 180 << 16. The smoke raises the low part to 240 and
        // keeps the high part.
        engine.level.lightColors.put(new BlockPos(0, 5, 0), 40 | 180 << 16);
        SmokeParticle2 smoke = (SmokeParticle2) engine.createParticle(RenderMod.SMOKE, 0.5, 5.5, 0.5, 0, 0, 0);
        assertNotNull(((Particle) smoke).sprite);
        assertEquals(240 | 180 << 16, smoke.getLightColor(0));
        // The quad shrinks with age and reaches 0 at the particle's lifetime.
        float full = smoke.getQuadSize(0);
        smoke.age = smoke.lifetime / 2;
        assertTrue(smoke.getQuadSize(0) < full);
        assertEquals(0.0F, smoke.getQuadSize(smoke.lifetime - smoke.age));
        // A young particle almost always trails; one about to reach its lifetime never does.
        List<Level.AddedParticle> trail = engine.level.particles;
        // Twenty young smoke particles are ticked once each. At least one must leave a trail, and
        // every trail particle is plain SMOKE.
        for (int i = 0; i < 20; i++) engine.createParticle(RenderMod.SMOKE, 0, 0, 0, 0, 0, 0).tick();
        assertTrue(trail.size() > 0 && trail.stream().allMatch(t -> t.particle() == ParticleTypes.SMOKE));
        trail.clear();
        // At lifetime - 1 one tick keeps it alive, the next kills it, and neither adds a trail.
        smoke.age = smoke.lifetime - 1;
        smoke.tick();
        assertTrue(smoke.isAlive());
        smoke.tick();
        assertFalse(smoke.isAlive());
        assertTrue(trail.isEmpty());
    }

    @Test
    void alwaysIntersectingSeesWhatFrustumCulls() {
        // Identity matrices see a unit box at the origin but not one at 100, while
        // AlwaysIntersectingShape reports any box or cube as visible.
        Frustum plain = new Frustum(new Matrix4f(), new Matrix4f());
        Box far = new Box(100, 100, 100, 101, 101, 101);
        assertFalse(plain.isVisible(far));
        assertTrue(plain.isVisible(new Box(-0.5, -0.5, -0.5, 0.5, 0.5, 0.5)));
        Frustum always = new AlwaysIntersectingShape();
        assertTrue(always.isVisible(far));
        assertTrue(always.isCubeVisible(1e6, 1e6, 1e6, 1e6 + 1, 1e6 + 1, 1e6 + 1));
    }

    @Test
    void blockFillerStripsDrawCornersOnce() {
        GuiComponent.DRAWN.clear();
        // fillRect(10, 20, 10, 6) gives white strips: left 10-11, right 19-20, then top and bottom
        // running only from 11 to 19, so no corner is drawn twice. Its area is 60 - 8x4 = 28. The
        // outline over (0, 0, 10, 6) uses Colors.OUTLINE and covers 60 - 6x2 = 48.
        BlockFiller.fillRect(new PoseStack(), 10, 20, 10, 6);
        BlockFiller.fillRectOutline(new PoseStack(), 0, 0, 10, 6);
        List<GuiComponent.Drawn> d = GuiComponent.DRAWN;
        assertEquals(8, d.size());
        float[][] thin = {{10, 20, 11, 26}, {19, 20, 20, 26}, {11, 20, 19, 21}, {11, 25, 19, 26}};
        for (int i = 0; i < 4; i++) {
            assertArrayEquals(thin[i], new float[]{d.get(i).x(), d.get(i).y(), d.get(i).x2(), d.get(i).y2()});
            assertEquals(-1, d.get(i).color());
            assertEquals(Colors.OUTLINE, d.get(4 + i).color());
        }
        // Strips cover exactly the ring: 60 cells minus the inner 8x4 or 6x2.
        assertEquals(60 - 32, area(d.subList(0, 4)));
        assertEquals(60 - 12, area(d.subList(4, 8)));
    }

    /**
     * Adds up width times height for each strip.
     */
    private static float area(List<GuiComponent.Drawn> strips) {
        float sum = 0;
        for (GuiComponent.Drawn s : strips) sum += (s.x2() - s.x()) * (s.y2() - s.y());
        return sum;
    }

    @Test
    void countedShaderErrorsImportsAndReleasesAtZero() throws IOException {
        // One angled and one quoted import. Loading registers the shader under its name and
        // compiles the source with both #import lines replaced, each by an #error, while the body
        // is kept.
        String source = "#version 150\n#import <light.glsl>\nvoid main() {}\n#import \"fog.glsl\"\n";
        CountedShader shader = CountedShader.load(Factory.FRAGMENT, "counted", new ByteArrayInputStream(source.getBytes(StandardCharsets.UTF_8)), "counted.fsh");
        assertSame(shader, Factory.FRAGMENT.getShaders().get("counted"));
        String compiled = Shader.PROGRAMS.get(shader.programId);
        assertFalse(compiled.contains("#import"));
        assertEquals(2, compiled.split("#error", -1).length - 1);
        assertTrue(compiled.contains("void main() {}"));
        ImportHandler handler = (angled, path) -> path;
        // Two acquires take two references, so the first close keeps the program and the second
        // removes it.
        shader.acquire(handler);
        shader.acquire(handler);
        assertSame(handler, ((Shader) shader).importHandler);
        shader.close();
        assertTrue(Shader.PROGRAMS.containsKey(shader.programId));
        shader.close();
        assertFalse(Shader.PROGRAMS.containsKey(shader.programId));
        // Closing one never acquired releases it at once.
        CountedShader unused = CountedShader.load(Factory.VERTEX, "unused", new ByteArrayInputStream(new byte[0]), "unused.vsh");
        unused.close();
        assertFalse(Shader.PROGRAMS.containsKey(unused.programId));
    }

    /**
     * A simple model holding one quad whose sprite is named by the argument; the flags are passed
     * through.
     */
    private static BakedModel model(String name, boolean... flags) {
        Sprite sprite = new Sprite(new ByteSource(name), 16, 16, 0, 1, 0, 1);
        return new BakedModel.Simple(sprite, List.of(new Quad(null, sprite)), flags);
    }

    /**
     * Drives generate with a Random whose nextLong always returns the given value, and returns the
     * first quad's sprite.
     */
    private static Sprite pick(BakedModel pool, long next) {
        return pool.generate(null, null, new Random() {
            @Override
            public long nextLong() { return next; }
        }).get(0).getSprite();
    }

    @Test
    void weightedPoolBuildsAndPicksByWeight() {
        // A builder with only null entries builds null. A single real entry builds that model
        // itself, not a pool.
        assertNull(new WeightedPool.Builder().addEntry(null, 5).build());
        BakedModel a = model("a", true, false, true, false);
        BakedModel b = model("b");
        assertSame(a, new WeightedPool.Builder().addEntry(a, 1).addEntry(null, 9).build());
        // With weights 1 and 3 (total 4), index 0 picks a and 1 to 3 pick b; 4 wraps to 0, and -3
        // is taken as 3.
        BakedModel pool = new WeightedPool.Builder().addEntry(a, 1).addEntry(b, 3).build();
        assertInstanceOf(WeightedPool.class, pool);
        // Index 0 of the total weight 4 falls to a, 1 to 3 to b; the index wraps and ignores the sign.
        assertSame(a.getProvider(), pick(pool, 0));
        assertSame(b.getProvider(), pick(pool, 1));
        assertSame(a.getProvider(), pick(pool, 4));
        assertSame(b.getProvider(), pick(pool, -3));
        // The pool's flags and provider are compared with those of a, its first entry.
        assertTrue(pool.isTimeBased() && !pool.isSequential() && pool.isRandomized() && !pool.requiresContext());
        assertSame(a.getProvider(), pool.getProvider());
    }

    @Test
    void registryCacheBySourceDuplicatesAndClose() {
        BakedModel m = model("m");
        // Entries are found by source, and models by source plus name. An unknown source throws
        // NullPointerException, and two entries with the same source make the constructor throw
        // IllegalStateException. close releases each entry and empties the lookup.
        ResourceEntry one = new ResourceEntry(new ByteSource("pack:one"), Map.of("m", m));
        ResourceEntry two = new ResourceEntry(new ByteSource("pack:two"), Map.of());
        RegistryCache cache = new RegistryCache(List.of(one, two));
        assertSame(two, cache.get(new ByteSource("pack:two")));
        assertSame(m, cache.getBakedModel(new ModelRequest(new ByteSource("pack:one"), "m")));
        assertThrows(NullPointerException.class, () -> cache.getBakedModel(new ModelRequest(new ByteSource("pack:none"), "m")));
        assertThrows(IllegalStateException.class, () -> new RegistryCache(List.of(one, new ResourceEntry(new ByteSource("pack:one"), Map.of()))));
        cache.close();
        assertTrue(one.isReleased() && two.isReleased());
        assertNull(cache.get(new ByteSource("pack:one")));
    }

    @Test
    void slotTogglerUnbatchedAndBatched() {
        // c has the same slots as a except slot 0, which is a new SlotState.
        int n = TextureUploader.getSlotCount();
        List<SlotState> a = new ArrayList<>();
        for (int i = 0; i < n; i++) a.add(new SlotState());
        List<SlotState> c = new ArrayList<>(a);
        c.set(0, new SlotState());
        // Without a batch, activate applies each slot once and deactivate clears each once.
        SlotToggler.activate(a);
        SlotToggler.deactivate(a);
        assertTrue(a.stream().allMatch(s -> s.getApplied() == 1 && s.getCleared() == 1 && !s.isActive()));
        // Inside a batch, a deactivate is held back: applied rises to 2 while cleared stays 1.
        SlotToggler.beginBatch();
        try {
            SlotToggler.activate(a);
            SlotToggler.deactivate(a);
            assertTrue(a.stream().allMatch(s -> s.getApplied() == 2 && s.getCleared() == 1));
            // Only slot 0 changes state, so only it is cleared and re-applied.
            SlotToggler.activate(c);
            assertEquals(2, a.get(0).getCleared());
            assertEquals(1, c.get(0).getApplied());
            assertTrue(a.stream().skip(1).allMatch(s -> s.getApplied() == 2 && s.getCleared() == 1 && s.isActive()));
            SlotToggler.deactivate(c);
            SlotToggler.deactivate(a);
            assertEquals(1, c.get(0).getCleared());
        } finally {
            // endBatch runs in finally so a failed assertion cannot leave the static batch open;
            // once it ends, no slot of a is active.
            SlotToggler.endBatch();
        }
        assertTrue(a.stream().noneMatch(SlotState::isActive));
    }
}
