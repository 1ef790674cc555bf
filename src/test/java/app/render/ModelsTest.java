/*
 * Tests the horse and tentacle models, the adapters that pair a model with its renderer, the
 * phantom renderer and stinger layer, a hook renderer and the sign block-entity renderer. Each
 * test bakes meshes through LayerDefinition or bakeRoot, drives setupAnim, prepareMobModel or
 * render, and then reads part visibility and rotations or the vertices captured in BufferSource
 * buffers. The sign tests share a recording font and buffer per test instance. They also change
 * global client state: camera entity, window size, options, player, and Config, Shaders and
 * CustomColors settings. resetGlobals puts these back after every test.
 */
package app.render;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.DoubleSummaryStatistics;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ModelsTest {
    /**
     * One render state taken from a fresh dispatcher is shared by every phantom and pig renderer
     * built in this class.
     */
    private static final RendererProvider.RenderState CONTEXT = new EntityRenderDispatcher().getContext();

    // ---- HorseModel

    private static ModelPart horseRoot() {
        // Bakes the horse mesh against a 64x64 texture; each call returns a new part tree, so one
        // test's visibility or rotation changes never leak into another.
        return LayerDefinition.create(HorseModel.createBodyMesh(CubeDeformation.NONE), 64, 64).bakeRoot();
    }

    @Test
    void horseShowsSaddleWhenSaddledAndReinsOnlyWhenAlsoRidden() {
        // Tack visibility is read right after each setupAnim call, because the test expects that
        // call to recompute it from the horse's current state: riding alone shows nothing, saddled
        // and ridden shows all three parts, and after dismounting the saddle and mouth stay but
        // the rein line hides.
        ModelPart root = horseRoot();
        HorseModel<AbstractHorse> model = new HorseModel<>(root);
        ModelPart saddle = root.getChild("body").getChild("saddle");
        ModelPart mouth = root.getChild("head_parts").getChild("left_saddle_mouth");
        ModelPart line = root.getChild("head_parts").getChild("right_saddle_line");
        AbstractHorse horse = new AbstractHorse(null, null);
        Mob rider = new Mob(null, null);
        model.setupAnim(horse, 0, 0, 0, 0, 0);
        assertFalse(saddle.visible || mouth.visible || line.visible);
        rider.startRiding(horse);
        model.setupAnim(horse, 0, 0, 0, 0, 0);
        assertFalse(saddle.visible || line.visible, "an unsaddled vehicle shows no tack");
        horse.saddled = true;
        model.setupAnim(horse, 0, 0, 0, 0, 0);
        assertTrue(saddle.visible && mouth.visible && line.visible);
        rider.stopRiding();
        model.setupAnim(horse, 0, 0, 0, 0, 0);
        assertTrue(saddle.visible && mouth.visible);
        assertFalse(line.visible);
    }

    @Test
    void horseFindsEveryDefinedPartAndFailsOnAMissingOne() {
        // getHeadParts is expected to yield just the headParts root, while getBodyParts yields
        // nine parts.
        HorseModel<AbstractHorse> model = new HorseModel<>(horseRoot());
        List<ModelPart> head = new ArrayList<>(), body = new ArrayList<>();
        model.getHeadParts().forEach(head::add);
        model.getBodyParts().forEach(body::add);
        assertEquals(List.of(model.headParts), head);
        assertEquals(9, body.size());
        MeshDefinition mesh = HorseModel.createBodyMesh(CubeDeformation.NONE);
        // Dropping the tail from the mesh before baking makes the constructor throw
        // NoSuchElementException, so the constructor looks its parts up by name when it is built.
        mesh.getRoot().getChild("body").children.remove("tail");
        ModelPart broken = LayerDefinition.create(mesh, 64, 64).bakeRoot();
        assertThrows(NoSuchElementException.class, () -> new HorseModel<>(broken));
    }

    @Test
    void horseShowsExactlyOneLegSet() {
        ModelPart root = horseRoot();
        HorseModel<AbstractHorse> model = new HorseModel<>(root);
        AbstractHorse horse = new AbstractHorse(null, null);
        // Each baby leg's name is made from the adult one, e.g. right_hind_leg becomes
        // right_hind_baby_leg. For both ages, exactly one of each pair must be visible, and both
        // must share xRot, y and z so that switching sets never makes a leg jump.
        String[] adult = {"right_hind_leg", "left_hind_leg", "right_front_leg", "left_front_leg"};
        for (boolean baby : new boolean[]{false, true}) {
            horse.setBaby(baby);
            model.prepareMobModel(horse, 0.3F, 0.5F, 0);
            for (String leg : adult) {
                ModelPart grown = root.getChild(leg), young = root.getChild(leg.replace("_leg", "_baby_leg"));
                assertEquals(!baby, grown.visible);
                assertEquals(baby, young.visible);
                assertEquals(grown.xRot, young.xRot);
                assertEquals(grown.y, young.y);
                assertEquals(grown.z, young.z);
            }
            // The body height is only pinned for the adult pass.
            if (!baby) assertEquals(0.0F, root.getChild("body").y);
        }
    }

    @Test
    void horseLegsSwingOppositeStandingTiltsAndTailSwishes() {
        ModelPart root = horseRoot();
        HorseModel<AbstractHorse> model = new HorseModel<>(root);
        AbstractHorse horse = new AbstractHorse(null, null);
        // With walk position 0.7 and speed 0.5, the left and right legs of each pair swing by
        // equal and opposite xRot, the body stays level and the tail sits at z 3.
        model.prepareMobModel(horse, 0.7F, 0.5F, 0);
        assertEquals(-root.getChild("left_front_leg").xRot, root.getChild("right_front_leg").xRot, 1e-6);
        assertEquals(-root.getChild("left_hind_leg").xRot, root.getChild("right_hind_leg").xRot, 1e-6);
        assertNotEquals(0.0F, root.getChild("left_hind_leg").xRot);
        assertEquals(0.0F, root.getChild("body").xRot);
        assertEquals(3.0F, root.getChild("body").getChild("tail").z, 1e-6);

        // A full stand tilts the body and gives both hind legs the same rotation, which stops the
        // walk swing.
        horse.standAnim = 1;
        model.prepareMobModel(horse, 0.7F, 0.5F, 0);
        assertNotEquals(0.0F, root.getChild("body").xRot);
        assertEquals(root.getChild("left_hind_leg").xRot, root.getChild("right_hind_leg").xRot, 1e-6, "standing stops the walk swing");
        ModelPart tail = root.getChild("body").getChild("tail");
        // With a nonzero tail counter and tick time 0 the swish is cos 0, so the tail yRot is 1; a
        // zero counter puts it back to 0.
        horse.tailCounter = 1;
        model.prepareMobModel(horse, 0, 0, 0);
        assertEquals(1.0F, tail.yRot, 1e-6, "tail swish is cos of tick time 0");
        horse.tailCounter = 0;
        model.prepareMobModel(horse, 0, 0, 0);
        assertEquals(0.0F, tail.yRot);
    }

    @Test
    void horseHeadTurnsWithTheHeadAndStopsAtTheLimit() {
        HorseModel<AbstractHorse> model = new HorseModel<>(horseRoot());
        AbstractHorse horse = new AbstractHorse(null, null);
        // The yaws 5 and 10 should give rising positive head yRot, while 170 and 175 both land on
        // the same clamped value, which is still larger than the value for 10.
        float[] yaw = new float[4];
        float[] turns = {5, 10, 170, 175};
        for (int i = 0; i < turns.length; i++) {
            horse.setHeadYaw(turns[i]);
            model.prepareMobModel(horse, 0, 0, 1);
            yaw[i] = model.headParts.yRot;
        }
        assertTrue(yaw[1] > yaw[0] && yaw[0] > 0);
        assertEquals(yaw[2], yaw[3]);
        assertTrue(yaw[2] > yaw[1]);
    }

    // ---- TentacleModel

    @Test
    void tentaclesAreBuiltFoundAgainAndSwayOutOfStep() {
        // The baked root holds ten children: the nine parts tentacle0 to tentacle8 and one other.
        ModelPart root = TentacleModel.createBodyLayer().bakeRoot();
        TentacleModel<Mob> model = new TentacleModel<>(root);
        assertEquals(10, root.children.size());
        // At age 12.5 every neighbouring pair of tentacles has a different xRot, so each one sways
        // out of step; at age 30 the first tentacle has moved on.
        model.setupAnim(new Mob(null, null), 0, 0, 12.5F, 0, 0);
        List<Float> angles = new ArrayList<>();
        for (int i = 0; i < 9; i++) angles.add(root.getChild("tentacle" + i).xRot);
        for (int i = 1; i < 9; i++) assertNotEquals(angles.get(i - 1), angles.get(i));
        model.setupAnim(new Mob(null, null), 0, 0, 30, 0, 0);
        assertNotEquals(angles.get(0), root.getChild("tentacle0").xRot);
    }

    @Test
    void tentacleLengthsComeFromAFixedSeed() {
        // Two separate bakes must give the same cube height for each tentacle, so the lengths are
        // drawn from a fixed seed. Every length is a whole number from 8 to 14.
        ModelPart first = TentacleModel.createBodyLayer().bakeRoot(), second = TentacleModel.createBodyLayer().bakeRoot();
        for (int i = 0; i < 9; i++) {
            ModelPart.Cube a = first.getChild("tentacle" + i).cubes.get(0), b = second.getChild("tentacle" + i).cubes.get(0);
            float length = a.maxY - a.minY;
            assertEquals(length, b.maxY - b.minY);
            assertTrue(length >= 8 && length <= 14 && length == (int) length);
        }
        // Baking an empty mesh and handing it to the constructor fails on the first tentacle
        // lookup.
        assertThrows(NoSuchElementException.class, () -> new TentacleModel<>(new MeshDefinition().getRoot().bake(64, 32)));
    }

    // ---- model adapters

    @Test
    void shulkerAdapterMakesModelPartsAndRenderer() {
        // getPart returns the model's own base, lid and head fields, and null for an unknown name
        // or for a model of another type. createRenderer wraps the given model with the given
        // shadow radius. A pig model makes it throw ClassCastException, so the adapter casts
        // without checking.
        ShulkerRenderer adapter = new ShulkerRenderer();
        Model model = adapter.createModel();
        ShulkerModel<?> shulker = assertInstanceOf(ShulkerModel.class, model);
        assertArrayEquals(new String[]{"base", "lid", "head"}, adapter.getPartNames());
        assertSame(shulker.base, adapter.getPart(model, "base"));
        assertSame(shulker.lid, adapter.getPart(model, "lid"));
        assertSame(shulker.head, adapter.getPart(model, "head"));
        assertNull(adapter.getPart(model, "tail"));
        assertNull(adapter.getPart(new MooshroomRenderer().createModel(), "base"));
        EntityRenderer renderer = adapter.createRenderer(model, 0.5F);
        ShulkerEntityRenderer shulkerRenderer = assertInstanceOf(ShulkerEntityRenderer.class, renderer);
        assertSame(model, shulkerRenderer.model);
        assertEquals(0.5F, renderer.getShadowRadius());
        assertThrows(ClassCastException.class, () -> adapter.createRenderer(new PigEntityType().createModel(), 1));
    }

    @Test
    void mooshroomAndPigAdaptersSetModelAndShadow() {
        // The float passed to createRenderer becomes the mooshroom renderer's shadowRadius (0.9)
        // but the pig renderer's scale (0.4).
        MooshroomRenderer mooshroom = new MooshroomRenderer();
        Model cow = mooshroom.createModel();
        assertInstanceOf(MooshroomModel.class, cow);
        MooshroomEntityRenderer cowRenderer = (MooshroomEntityRenderer) mooshroom.createRenderer(cow, 0.9F);
        assertSame(cow, cowRenderer.model);
        assertEquals(0.9F, cowRenderer.shadowRadius);
        PigEntityType pig = new PigEntityType();
        Model pigModel = pig.createModel();
        assertInstanceOf(LayerModel.class, pigModel);
        ModelRenderer renderer = pig.createRenderer(pigModel, 0.4F);
        assertInstanceOf(PigModelRenderer.class, renderer);
        assertSame(pigModel, renderer.model);
        assertEquals(0.4F, renderer.scale);
        assertThrows(ClassCastException.class, () -> mooshroom.createRenderer(pigModel, 1));
    }

    // ---- PhantomRenderer and StingerLayer

    private static List<VertexConsumer.Vertex> drawPhantom(Phantom phantom, PoseStack poseStack, BufferSource buffers) {
        // Renders the phantom with packed light 15 and returns only the vertices recorded under
        // the render type for its body texture.
        PhantomRenderer renderer = new PhantomRenderer(CONTEXT);
        renderer.render(phantom, 0, 0, poseStack, buffers, 15);
        return buffers.getBuffer(renderer.getModel().renderType(renderer.getTextureLocation(phantom))).vertices;
    }

    @Test
    void phantomScaleGrowsLinearlyWithPhase() {
        // The x extent of the drawn vertices is measured for phases 0, 1 and 2. The step from 0 to
        // 1 must be positive and equal to the step from 1 to 2, within 1e-4, which makes the scale
        // linear in phase.
        float[] spans = new float[3];
        for (int phase = 0; phase < 3; phase++) {
            Phantom phantom = new Phantom(null, null);
            phantom.setPhase(phase);
            DoubleSummaryStatistics x = drawPhantom(phantom, new PoseStack(), new BufferSource()).stream().mapToDouble(v -> v.x).summaryStatistics();
            spans[phase] = (float) (x.getMax() - x.getMin());
        }
        assertTrue(spans[1] > spans[0]);
        assertEquals(spans[1] - spans[0], spans[2] - spans[1], 1e-4);
    }

    @Test
    void phantomDrawsTextureAndEyesTurnedByItsRotation() {
        Phantom still = new Phantom(null, null), turned = new Phantom(null, null);
        turned.setRotation(90);
        PoseStack poseStack = new PoseStack();
        List<VertexConsumer.Vertex> a = drawPhantom(still, new PoseStack(), new BufferSource());
        BufferSource buffers = new BufferSource();
        List<VertexConsumer.Vertex> b = drawPhantom(turned, poseStack, buffers);
        // The buffer keys are read in insertion order: the body texture first, then the eyes.
        List<TextureUploader> types = new ArrayList<>(buffers.buffers.keySet());
        assertEquals("textures/entity/phantom.png", types.get(0).texture().getPath());
        // The turned phantom's body and eyes buffers must each hold as many vertices as the still
        // phantom's body.
        assertEquals(List.of(b.size(), b.size()), List.of(a.size(), buffers.buffers.get(types.get(1)).vertices.size()), "body, then eyes");
        // A quarter turn about Y takes (x, z) to (z, -x).
        for (int i = 0; i < a.size(); i++) {
            assertEquals(a.get(i).z, b.get(i).x, 1e-4);
            assertEquals(-a.get(i).x, b.get(i).z, 1e-4);
        }
        // Depth 0 shows the renderer's pushes and pops balance; the remaining pose is then
        // compared with a 90-degree Y rotation.
        assertEquals(0, poseStack.depth());
        assertTrue(poseStack.last().pose().equals(new Matrix4f().rotateY((float) Math.toRadians(90)), 1e-5F));
    }

    @Test
    void stingerCountComesFromTheEntityAndEachDrawsFourQuads() {
        // The stinger layer is attached to a pig renderer, and it draws only as many stingers as
        // the entity reports are stuck in it.
        PigModelRenderer pig = new PigModelRenderer(CONTEXT);
        pig.addLayer(new StingerLayer<>(pig));
        Mob mob = new Mob(null, null);
        TextureUploader stinger = TextureUploader.forTexture(new ByteSource("textures/entity/bee/bee_stinger.png"));
        BufferSource buffers = new BufferSource();
        pig.render(mob, 0, 0, new PoseStack(), buffers, 42);
        // With no stuck stingers the stinger texture never even gets a buffer.
        assertFalse(buffers.buffers.containsKey(stinger));
        mob.setStuckStingerCount(3);
        PoseStack poseStack = new PoseStack();
        pig.render(mob, 0, 0, poseStack, buffers, 42);
        List<VertexConsumer.Vertex> vertices = buffers.buffers.get(stinger).vertices;
        // Three stingers, four quads each, four vertices per quad gives 48 vertices, each carrying
        // the passed light 42 and no overlay.
        assertEquals(3 * 4 * 4, vertices.size());
        assertTrue(vertices.stream().allMatch(v -> v.light == 42 && v.overlay == OverlayTexture.NO_OVERLAY));
        assertEquals(0, poseStack.depth());
    }

    // ---- HookRenderer

    @Test
    void hookRegistersAYAxisMixAndPutsItsValueFalling() {
        // Building the renderer with the cutout layer registers exactly one Y-axis mix for that
        // layer.
        HookRenderer hook = new HookRenderer(new RenderConfig.Builder().layer("cutout"));
        assertEquals(List.of(new Shaders.Mix("cutout", Direction.Axis.Y)), hook.registered());
        Buffer buffer = new Buffer();
        // Each render puts one value into the buffer: 0.25 first with mode FALL, then 0.75. The
        // first put's amount is compared with the second's, so both renders use the same amount.
        hook.render(new RenderContext(), null, null, buffer, 0.25F);
        hook.render(new RenderContext(), null, null, buffer, 0.75F);
        assertEquals(2, buffer.puts().size());
        assertEquals(new Buffer.Put(0.25F, buffer.puts().get(1).amount(), Mode.FALL), buffer.puts().get(0));
        assertEquals(0.75F, buffer.puts().get(1).value());
    }

    // ---- SignBlockRenderer

    record Text(String text, float x, float y, int color, boolean outlined, int outline, int light) {
    }

    /**
     * A font stub that counts every character as 5 units wide and records each draw call, plain or
     * outlined, so tests can check text, position, colour and light.
     */
    static class SignFont extends Font {
        final List<Text> drawn = new ArrayList<>();

        @Override
        public int width(FormattedCharSequence text) { return 5 * text.getString().length(); }

        /**
         * Shadow, background and see-through arguments are ignored; only plain text is recorded
         * here.
         */
        @Override
        public int drawInBatch(FormattedCharSequence t, float x, float y, int color, boolean shadow, Matrix4f m, MultiBufferSource b, boolean see, int bg, int light) {
            drawn.add(new Text(t.getString(), x, y, color, false, 0, light));
            return 0;
        }

        @Override
        public void drawOutlined(FormattedCharSequence t, float x, float y, int color, int outline, Matrix4f m, MultiBufferSource b, int light) {
            drawn.add(new Text(t.getString(), x, y, color, true, outline, light));
        }
    }

    /**
     * JUnit makes a new instance for each test, so these start empty per test. Within one test,
     * though, draws build up across calls.
     */
    private final SignFont font = new SignFont();
    private final BufferSource signBuffers = new BufferSource();

    /**
     * Puts back every global that the sign tests change, so later tests see the default client,
     * shader and colour state.
     */
    @AfterEach
    void resetGlobals() {
        Client.resetInstance();
        Shaders.isShadowPass = false;
        Config.zoomMode = false;
        Config.customColors = false;
        CustomColors.SIGN_TEXT_COLORS.clear();
    }

    private static ModelSet signModels() {
        ModelSet models = new ModelSet();
        // A sign layer is registered for each wood type, so the renderer can bake any sign.
        WoodType.values().forEach(w -> models.register(PartKey.signLayer(w), SignBlockRenderer.createLayerDefinition()));
        return models;
    }

    /**
     * Places the camera cameraDistance blocks along x from the sign and calls updateDistance so
     * the renderer picks up the new camera and window. It then renders with packed light 7 and
     * returns the vertices of the first buffer, which holds the board.
     */
    private List<VertexConsumer.Vertex> drawSign(SignBlockEntity sign, double cameraDistance) {
        Mob camera = new Mob(null, null);
        camera.setPos(cameraDistance, 0, 0);
        Client.getInstance().cameraEntity = camera;
        SignBlockRenderer.updateDistance();
        new SignBlockRenderer(new BlockEntityRendererProvider.Context(signModels(), font)).render(sign, 0, new PoseStack(), signBuffers, 7, 0);
        return signBuffers.buffers.values().iterator().next().vertices;
    }

    private static SignBlockEntity standing(int rotation, DyeColor color, boolean glowing, String... lines) {
        // Standing signs use a spruce ChestTypeMarker block with the given rotation, while wall
        // signs use an oak WallSignBlock with the given facing.
        SignBlock block = new ChestTypeMarker(BlockBehaviour.Properties.of(Material.WOOD), WoodType.SPRUCE);
        SignBlockEntity sign = new SignBlockEntity(new BlockPos(0, 0, 0), block.defaultBlockState().setValue(ChestTypeMarker.ROTATION, rotation));
        for (int i = 0; i < lines.length; i++) sign.setMessage(i, new TextComponent(lines[i]));
        sign.setColor(color);
        sign.setHasGlowingText(glowing);
        return sign;
    }

    private static SignBlockEntity wall(Direction facing) {
        SignBlock block = new WallSignBlock(BlockBehaviour.Properties.of(Material.WOOD), WoodType.OAK);
        return new SignBlockEntity(new BlockPos(0, 0, 0), block.defaultBlockState().setValue(WallSignBlock.FACING, facing));
    }

    private static double centreZ(List<VertexConsumer.Vertex> vertices) {
        // Midpoint of the z range, used to locate the board along z.
        DoubleSummaryStatistics z = vertices.stream().mapToDouble(v -> v.z).summaryStatistics();
        return (z.getMin() + z.getMax()) / 2;
    }

    @Test
    void signDrawsBoardStickAndFourCentredLines() {
        // Board and stick give 2 x 24 vertices, centred at z 0.5. Each line sits at y = 10i - 20,
        // i.e. -20, -10, 0 and 10. Lines are centred by half their width, truncated: "abc" is 15
        // wide giving -7, "" gives 0 and "abcd" gives -10. Red is dimmed to (int)(255 * 0.4) =
        // 102.
        List<VertexConsumer.Vertex> board = drawSign(standing(4, DyeColor.RED, false, "abc", "", "abcd", "a very long line that does not fit"), 2);
        assertEquals(2 * 24, board.size());
        assertEquals(0.5, centreZ(board), 1e-5);
        assertEquals(4, font.drawn.size());
        float[] xs = {-7, 0, -10};
        for (int i = 0; i < 4; i++) {
            Text line = font.drawn.get(i);
            assertEquals(i * 10 - 20, line.y());
            if (i < 3) assertEquals(xs[i], line.x());
            assertFalse(line.outlined());
            assertEquals(7, line.light());
            assertEquals((int) (255 * 0.4), ColorUtil.red(line.color()));
            assertEquals(0, ColorUtil.green(line.color()) + ColorUtil.blue(line.color()));
        }
        // The overlong fourth line is cut to at most 90 units but keeps its start.
        assertTrue(font.drawn.get(3).text().length() * 5 <= 90 && font.drawn.get(3).text().startsWith("a very"));
    }

    @Test
    void wallSignHidesTheStickAndSitsAgainstTheWall() {
        // A wall sign draws only the board's 24 vertices, pushed 0.4375 from the centre towards
        // the wall it faces: z 0.0625 for south and 0.9375 for north.
        List<VertexConsumer.Vertex> south = drawSign(wall(Direction.SOUTH), 2);
        assertEquals(24, south.size());
        assertEquals(0.5 - 0.4375, centreZ(south), 1e-5);
        // The shared buffers keep earlier vertices, so they are cleared before the second sign is
        // measured.
        signBuffers.buffers.clear();
        assertEquals(0.5 + 0.4375, centreZ(drawSign(wall(Direction.NORTH), 2)), 1e-5);
    }

    private Text glowing(DyeColor color, double cameraDistance) {
        // Clears earlier font records so the returned text is the first line of this sign alone.
        font.drawn.clear();
        drawSign(standing(0, color, true, "x"), cameraDistance);
        return font.drawn.get(0);
    }

    @Test
    void glowingTextIsFullyLitAndOutlinedWhenBlackNearOrScoping() {
        // Glowing text is drawn at full light. Black is always outlined, with an outline colour
        // other than its own. Red at 20 blocks is plain, at x -2 (5 / 2 truncated) and y -20, but
        // becomes outlined when the camera is 10 blocks away, or when the player is scoping in
        // first person.
        Client.getInstance().getWindow().setSize(1920, 1080);
        Text black = glowing(DyeColor.BLACK, 20);
        assertTrue(black.outlined());
        assertEquals(15728880, black.light());
        assertNotEquals(DyeColor.BLACK.getTextColor(), black.outline());
        assertEquals(new Text("x", -2, -20, DyeColor.RED.getTextColor(), false, 0, 15728880), glowing(DyeColor.RED, 20));
        assertTrue(glowing(DyeColor.RED, 10).outlined(), "camera near the sign");
        LocalPlayer player = new LocalPlayer(null);
        player.setScoping(true);
        Client.getInstance().player = player;
        assertTrue(glowing(DyeColor.RED, 20).outlined(), "scoping in first person");
        Client.getInstance().options.setCameraType(GameOptions.CameraType.THIRD_PERSON_BACK);
        assertFalse(glowing(DyeColor.RED, 20).outlined());
        // With custom colours on, the sign's text colour is looked up in the replacement map.
        Config.customColors = true;
        CustomColors.SIGN_TEXT_COLORS.put(DyeColor.RED.getTextColor(), 0x123456);
        assertEquals(0x123456, glowing(DyeColor.RED, 20).color());
    }

    @Test
    void textDistanceFollowsFieldOfViewAndScreenHeight() {
        // The draw limit is 1.5 x screen height / fov, so at 1080 pixels and fov 70 it is about
        // 23.1 blocks. Each visible sign records four lines: a sign at 23 blocks is drawn and one
        // at 23.5 is not.
        Client.getInstance().getWindow().setSize(1920, 1080);
        drawSign(standing(0, DyeColor.RED, false, "x"), 23);
        drawSign(standing(0, DyeColor.RED, false, "x"), 23.5);
        assertEquals(4, font.drawn.size(), "1.5 * 1080 / 70 is about 23.1 blocks");
        // At 480 pixels the formula gives about 10.3, which is raised to 16 blocks, so 16.5 is
        // still too far.
        Client.getInstance().getWindow().setSize(1920, 480);
        drawSign(standing(0, DyeColor.RED, false, "x"), 16.5);
        assertEquals(4, font.drawn.size(), "never below 16 blocks, but no further either");
        // An fov of 0 is treated as 1, which makes the limit 720 blocks, so a sign at 500 is
        // drawn.
        Client.getInstance().options.fov = 0;
        drawSign(standing(0, DyeColor.RED, false, "x"), 500);
        assertEquals(8, font.drawn.size(), "fov clamped to 1");

        // The shadow pass draws nothing even with zoom on and the camera 1 block away; zoom alone
        // then draws at 500 blocks with fov 70.
        Shaders.isShadowPass = true;
        Config.zoomMode = true;
        drawSign(standing(0, DyeColor.RED, false, "x"), 1);
        Shaders.isShadowPass = false;
        Client.getInstance().options.fov = 70;
        drawSign(standing(0, DyeColor.RED, false, "x"), 500);
        assertEquals(12, font.drawn.size(), "zoom draws at any distance, the shadow pass never");
    }

    @Test
    void signWoodTypeAndModel() {
        // woodTypeOf returns the sign block's wood and DEFAULT for any block that is not a sign.
        assertEquals(WoodType.SPRUCE, SignBlockRenderer.woodTypeOf(standing(0, DyeColor.RED, false).getBlockState().getBlock()));
        assertEquals(WoodType.DEFAULT, SignBlockRenderer.woodTypeOf(new Block(BlockBehaviour.Properties.of(Material.WOOD))));
        SignBlockRenderer.SignRenderData data = SignBlockRenderer.createModel(signModels(), WoodType.BIRCH);
        // With the stick child hidden, only the board's 24 vertices are written. The stick cube is
        // 14 tall.
        assertSame(data.signModel.getChild("stick"), data.stickModel);
        VertexConsumer out = new VertexConsumer();
        data.stickModel.visible = false;
        data.renderToBuffer(new PoseStack(), out, 0, 0, 1, 1, 1, 1);
        assertEquals(24, out.vertices.size());
        ModelPart.Cube stick = data.stickModel.cubes.get(0);
        assertEquals(14, stick.maxY - stick.minY);
    }
}
