/*
 * Checks the mod's server-side pieces, with start() run before each test. It covers the deop
 * command's results, permissions and suggestions, function and function-tag loading behind a
 * reload barrier, and advancement trigger warnings. It also covers advancement display JSON and
 * buffer round trips, binding equality, the filled-map data fix, and vibration particle parsing,
 * encoding and saving. Helpers add operators, list completions, capture WARN and ERROR log lines
 * instead of console output, write data files, and run a FunctionLoader reload with every stage on
 * the calling thread.
 */
package app.render;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.JsonOps;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import static org.junit.jupiter.api.Assertions.*;

class CommandsDataTest {
    private static final Class<CommandSyntaxException> SYNTAX = CommandSyntaxException.class;
    /**
     * Fixed UUIDs with low bits 1, 2 and 3 keep the three profiles distinct and the same on every
     * run.
     */
    private static final GameProfile ALICE = new GameProfile(new UUID(0, 1), "Alice");
    private static final GameProfile BOB = new GameProfile(new UUID(0, 2), "Bob");
    private static final GameProfile CAROL = new GameProfile(new UUID(0, 3), "Carol");

    /**
     * Registered as ns:shell in start(), so display icons that name ns:shell resolve to this exact
     * instance.
     */
    private static final Item SHELL = new Item(new Item.Properties());
    private GameServer server;

    /** Starts the game and the mod; functions run at level 3, enough to deop. */
    @BeforeEach
    void start() {
        server = GameServer.start();
        // Set before onInitialize so the FunctionLoader it creates compiles at level 3.
        server.setFunctionPermissionLevel(3);
        new RenderMod().onInitialize();
        // Deop resolves names against the known players; any other name fails with
        // argument.player.unknown.
        List.of(ALICE, BOB, CAROL).forEach(server::addKnownPlayer);
        Registries.ITEM.register("ns:shell", SHELL);
    }

    private void ops(GameProfile... operators) { Arrays.stream(operators).forEach(server.getPlayerManager()::addToOperators); }

    private List<String> suggest(CommandSource source, String input) {
        var dispatcher = server.getCommandDispatcher();
        // Parses the input as the source, then blocks on the completion future and keeps each
        // suggestion's text in order.
        return dispatcher.getCompletionSuggestions(dispatcher.parse(input, source)).join().getList().stream().map(Suggestion::getText).toList();
    }

    /** What the action logs, as "LEVEL message", instead of printing it. */
    private static List<String> logged(Runnable action) {
        LoggerContext context = (LoggerContext) LogManager.getContext(false);
        LoggerConfig root = context.getConfiguration().getRootLogger();
        List<String> events = new ArrayList<>();
        // The name capture is what removeAppender uses to take the appender off again in the
        // finally block.
        AbstractAppender appender = new AbstractAppender("capture", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) { events.add(event.getLevel() + " " + event.getMessage().getFormattedMessage()); }
        };
        appender.start();
        org.apache.logging.log4j.Level level = root.getLevel();
        // Copied before removal so the console appenders can be added back afterwards.
        Map<String, Appender> console = Map.copyOf(root.getAppenders());
        console.keySet().forEach(root::removeAppender);
        root.addAppender(appender, null, null);
        // WARN drops INFO and DEBUG events, so the list holds only warnings and errors.
        root.setLevel(org.apache.logging.log4j.Level.WARN);
        // Loggers see the changed configuration only after updateLoggers.
        context.updateLoggers();
        // The finally block restores appenders and level even when the action throws, so a failed
        // assertion does not leave logging captured for later tests.
        try {
            action.run();
        } finally {
            root.removeAppender("capture");
            console.values().forEach(a -> root.addAppender(a, null, null));
            root.setLevel(level);
            context.updateLoggers();
        }
        return events;
    }

    /**
     * Gson's JsonParser.parseString is lenient, which lets the tests write JSON with single
     * quotes.
     */
    private static JsonObject json(String text) { return JsonParser.parseString(text).getAsJsonObject(); }

    // Deop

    @Test
    void deopRemovesTheNamedOperatorsAndCountsThem() throws CommandSyntaxException {
        ops(ALICE, CAROL);
        CommandSource admin = new CommandSource(server, 3, "admin");
        // @a yields 2, the number of operators actually removed.
        assertEquals(2, server.getCommandDispatcher().execute("deop @a", admin));
        assertEquals(0, server.getPlayerManager().getOpNames().length);
        // One success message per removed operator, in the order they were removed.
        assertEquals(List.of(new TranslatableText("commands.deop.success", "Alice"), new TranslatableText("commands.deop.success", "Carol")), admin.feedback);
        // The operator list is refreshed once per command, not once per player.
        assertEquals(1, server.getOperatorRefreshes());
    }

    @Test
    void deopOfNoOperatorFailsAndSkipsTheRefresh() {
        ops(ALICE);
        CommandSource admin = new CommandSource(server, 4, "admin");
        // Deopping someone who is not an operator throws commands.deop.failed, sends no feedback
        // and does not refresh.
        assertEquals(new TranslatableText("commands.deop.failed"), assertThrows(SYNTAX, () -> server.getCommandDispatcher().execute("deop Bob", admin)).getRawMessage());
        assertTrue(admin.feedback.isEmpty());
        assertEquals(0, server.getOperatorRefreshes());
    }

    @Test
    void deopNeedsLevelThreeAndAKnownCompleteTarget() {
        ops(ALICE);
        CommandDispatcher<CommandSource> dispatcher = server.getCommandDispatcher();
        CommandSource moderator = new CommandSource(server, 2, "mod");
        CommandSource admin = new CommandSource(server, 3, "admin");
        // Below level 3 the command is hidden: execution reports an unknown command, and de
        // completes to nothing.
        assertTrue(assertThrows(SYNTAX, () -> dispatcher.execute("deop Alice", moderator)).getMessage().startsWith("Unknown command"));
        assertEquals(List.of(), suggest(moderator, "de"));
        CommandSyntaxException e = assertThrows(SYNTAX, () -> dispatcher.execute("deop Zed", admin));
        assertEquals(new TranslatableText("argument.player.unknown"), e.getRawMessage());
        // Cursor 5 points just past deop and the space, at the start of the unknown name.
        assertEquals(5, e.getCursor());
        assertTrue(assertThrows(SYNTAX, () -> dispatcher.execute("deop", admin)).getMessage().startsWith("Unknown or incomplete command"));
    }

    @Test
    void deopSuggestsTheCurrentOperators() throws CommandSyntaxException {
        ops(ALICE, CAROL);
        CommandSource admin = new CommandSource(server, 3, "admin");
        assertEquals(List.of("deop"), suggest(admin, "de"));
        // Suggestions are the current operators' names, and a lowercase c still matches Carol.
        assertEquals(List.of("Alice", "Carol"), suggest(admin, "deop "));
        assertEquals(List.of("Carol"), suggest(admin, "deop c"));
        server.getCommandDispatcher().execute("deop Alice", admin);
        // Alice drops out of the suggestions once she is no longer an operator.
        assertEquals(List.of("Carol"), suggest(admin, "deop "));
    }

    // Function loading

    private static void write(Path root, String path, String text) throws IOException {
        Path file = root.resolve(path);
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    /**
     * Passes the data through at once, so a reload runs straight to completion.
     */
    private static final ReloadListener.Barrier OPEN = new ReloadListener.Barrier() {
        @Override
        public <T> CompletableFuture<T> waitFor(T data) { return CompletableFuture.completedFuture(data); }
    };

    private static CompletableFuture<Void> reload(FunctionLoader loader, ReloadListener.Barrier barrier, Path dir) {
        // Using Runnable::run as both executors runs every stage inline on the caller's thread.
        return loader.reload(barrier, new ResourceManager(dir), null, null, Runnable::run, Runnable::run);
    }

    @Test
    void functionsAndTagsArePublishedOnlyAfterTheBarrier(@TempDir Path dir) throws IOException {
        // The comment, blank and indented lines yield two entries, so comment and blank lines are
        // skipped. bad.mcfunction holds an unknown command, notes.txt lacks the function
        // extension, and the broken tag names the failing ns:bad.
        write(dir, "ns/functions/a/b.mcfunction", "# revoke both\n\ndeop Alice\n  deop Carol\n");
        write(dir, "ns/functions/bad.mcfunction", "deop Alice\nfly away\n");
        write(dir, "ns/functions/notes.txt", "deop Alice\n");
        write(dir, "ns/tags/functions/good.json", "{'values': ['ns:a/b']}");
        write(dir, "ns/tags/functions/broken.json", "{'values': ['ns:a/b', 'ns:bad']}");
        // The loader that onInitialize registered, found by type.
        FunctionLoader loader = (FunctionLoader) server.reloadListeners.stream().filter(FunctionLoader.class::isInstance).findFirst().orElseThrow();
        CompletableFuture<Void> gate = new CompletableFuture<>();
        // Holds the prepared data back until gate completes, so the test can look at the state
        // between preparing and publishing.
        ReloadListener.Barrier barrier = new ReloadListener.Barrier() {
            @Override
            public <T> CompletableFuture<T> waitFor(T data) { return gate.thenApply(v -> data); }
        };
        CompletableFuture<Void> done = reload(loader, barrier, dir);
        // While the gate is shut, nothing is published and the reload is not done.
        assertTrue(loader.getFunctions().isEmpty());
        assertFalse(done.isDone());

        // Opening the gate inside logged catches the ERROR logged for ns:bad.
        List<String> logs = logged(() -> {
            gate.complete(null);
            done.join();
        });
        ByteSource ab = new ByteSource("ns:a/b");
        // Only ns:a/b survives: the bad function is dropped whole and notes.txt is ignored.
        assertEquals(Set.of(ab), loader.getFunctions().keySet());
        assertEquals(2, loader.getFunction(ab).orElseThrow().getEntries().size());
        assertTrue(loader.getFunction(new ByteSource("ns:bad")).isEmpty());
        assertTrue(logs.stream().anyMatch(l -> l.startsWith("ERROR") && l.contains("ns:bad")));
        assertEquals(List.of(loader.getFunction(ab).get()), loader.getTag(new ByteSource("ns:good")).getValues());
        // Only ns:good is published, because broken names the dropped ns:bad.
        assertEquals(Set.of(new ByteSource("ns:good")), loader.getTags().getAllTags().keySet());
    }

    @Test
    void functionLinesCompileAtTheLoadersPermissionLevel(@TempDir Path dir) throws IOException {
        write(dir, "ns/functions/revoke.mcfunction", "deop Alice\n");
        // At level 2 the deop line fails to compile, so the function is dropped; logged keeps its
        // error off the console.
        FunctionLoader low = new FunctionLoader(2, server.getFunctionDispatcher());
        logged(() -> reload(low, OPEN, dir).join());
        assertTrue(low.getFunctions().isEmpty());
        FunctionLoader high = new FunctionLoader(3, server.getFunctionDispatcher());
        reload(high, OPEN, dir).join();
        assertEquals(Set.of(new ByteSource("ns:revoke")), high.getFunctions().keySet());
    }

    // Advancement triggers

    @Test
    void everyTriggerIsReturnedAndEachProblemWarnedUnderItsKey() {
        // Only ns:night is a known predicate, and only minecraft:bucket a known item.
        PredicateManager predicates = new PredicateManager();
        predicates.add(new ByteSource("ns:night"), new JsonObject());
        HolderLookup lookup = new HolderLookup().add("item", new ByteSource("minecraft:bucket"));
        AdvancementLoader loader = new AdvancementLoader(new ByteSource("ns:registries"), predicates);
        // early names an unknown predicate, fill is fully valid, and odd has an unknown trigger,
        // item and predicate.
        JsonArray array = JsonParser.parseString("""
                [{"name": "early", "trigger": "minecraft:filled_bucket", "conditions": {"predicates": ["ns:dusk"]}},
                 {"name": "fill", "trigger": "minecraft:filled_bucket", "conditions": {"item": "minecraft:bucket", "predicates": ["ns:night"]}},
                 {"name": "odd", "trigger": "ns:unknown", "conditions": {"item": "ns:rock", "predicates": ["ns:day"]}}]""").getAsJsonArray();
        // A one-element array, since the lambda below cannot assign a local variable.
        Criterion[][] result = new Criterion[1][];
        List<String> logs = logged(() -> result[0] = loader.deserializeTriggers(array, "ns:story/root", lookup));
        assertEquals(List.of("early", "fill", "odd"), Arrays.stream(result[0]).map(Criterion::getName).toList());
        // Every criterion is still returned, with four warnings: one for early and three for odd,
        // each prefixed by the advancement id, a slash and the criterion name.
        assertEquals(4, logs.size());
        assertTrue(logs.stream().allMatch(l -> l.startsWith("WARN")));
        assertTrue(logs.get(0).contains("ns:story/root/early: ") && logs.get(0).contains("ns:dusk"));
        assertTrue(logs.subList(1, 4).stream().allMatch(l -> l.contains("ns:story/root/odd: ")));
        // odd's warnings come in trigger, item, predicate order.
        assertTrue(logs.get(1).contains("ns:unknown") && logs.get(2).contains("ns:rock") && logs.get(3).contains("ns:day"));

        // An empty array gives no criteria and logs nothing.
        assertTrue(logged(() -> assertEquals(0, loader.deserializeTriggers(new JsonArray(), "ns:none", lookup).length)).isEmpty());
        JsonArray noTrigger = JsonParser.parseString("[{'name': 'x'}]").getAsJsonArray();
        // A missing trigger is a hard error, not a warning.
        assertThrows(JsonSyntaxException.class, () -> loader.deserializeTriggers(noTrigger, "ns:bad", lookup));
    }

    // Advancement display

    @Test
    void displayParsesWithDefaultsAndSerializesWhatItReadsBack() {
        // A plain string title and a translate description both parse; unset fields default to a
        // TASK frame, toast and chat announcement on, not hidden, and no background.
        AdvancementDisplay plain = AdvancementDisplay.parse(json("{'title': 'Wet', 'description': {'translate': 'adv.wet'}, 'icon': {'item': 'ns:shell'}}"));
        assertEquals(FrameType.TASK, plain.getFrame());
        assertTrue(plain.shouldShowToast() && plain.shouldAnnounceToChat() && !plain.isHidden());
        assertNull(plain.getBackground());
        assertSame(SHELL, plain.getIcon().getItem());

        AdvancementDisplay full = AdvancementDisplay.parse(json("""
                {"title": {"text": "Deep"}, "description": "Dive", "icon": {"item": "ns:shell", "nbt": "{Level:3}"}, "frame": "challenge",
                 "background": "ns:textures/bg.png", "show_toast": false, "announce_to_chat": false, "hidden": true}"""));
        // Serializing and parsing back keeps every field, and serializing again gives identical
        // JSON.
        AdvancementDisplay again = AdvancementDisplay.parse(full.serializeToJson().getAsJsonObject());
        assertEquals(FrameType.CHALLENGE, again.getFrame());
        assertEquals(new ByteSource("ns:textures/bg.png"), again.getBackground());
        assertTrue(!again.shouldShowToast() && !again.shouldAnnounceToChat() && again.isHidden());
        assertEquals(full.serializeToJson(), again.serializeToJson());
    }

    @Test
    void displayRejectsMissingTextAndBadIcons() {
        // A missing title, a missing description, an icon without item, and unparsable nbt each
        // raise JsonSyntaxException.
        for (String bad : List.of("'description': 'D', 'icon': {'item': 'ns:shell'}", "'title': 'T', 'icon': {'item': 'ns:shell'}", "'title': 'T', 'description': 'D', 'icon': {}",
                "'title': 'T', 'description': 'D', 'icon': {'item': 'ns:shell', 'nbt': '{Level:'}")) {
            assertThrows(JsonSyntaxException.class, () -> AdvancementDisplay.parse(json("{" + bad + "}")), bad);
        }
        // An icon data key is rejected with a plain JsonParseException, not its
        // JsonSyntaxException subclass.
        JsonParseException data = assertThrows(JsonParseException.class, () -> AdvancementDisplay.parse(json("{'title': 'T', 'description': 'D', 'icon': {'item': 'ns:shell', 'data': 1}}")));
        assertFalse(data instanceof JsonSyntaxException);
    }

    @Test
    void displayBufferRoundTripKeepsAllButAnnounceToChat() {
        // The three booleans are show toast, announce to chat and hidden, as the read assertions
        // show.
        AdvancementDisplay shown = new AdvancementDisplay(new ItemStack(SHELL), new TextComponent("T"), new TranslatableText("d"), new ByteSource("ns:bg.png"), FrameType.GOAL, false, true, true);
        shown.setPosition(1.5F, -2F);
        AdvancementDisplay noBackground = new AdvancementDisplay(new ItemStack(SHELL), new TextComponent("T"), new TextComponent("D"), null, FrameType.TASK, true, true, false);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        shown.write(buf);
        // Two displays are written back to back: one with a background and position, one without a
        // background.
        noBackground.write(buf);
        AdvancementDisplay read = AdvancementDisplay.read(buf);
        assertEquals(List.of(shown.getTitle(), shown.getDescription(), shown.getBackground(), FrameType.GOAL, 1.5F, -2F),
                List.of(read.getTitle(), read.getDescription(), read.getBackground(), read.getFrame(), read.getX(), read.getY()));
        assertSame(SHELL, read.getIcon().getItem());
        // announce to chat is not carried over the buffer and reads back false, though shown set
        // it true.
        assertTrue(!read.shouldShowToast() && read.isHidden() && !read.shouldAnnounceToChat());
        AdvancementDisplay second = AdvancementDisplay.read(buf);
        assertNull(second.getBackground());
        assertTrue(second.shouldShowToast() && !second.isHidden());
        // The two reads together consume every written byte.
        assertEquals(0, buf.readableBytes());
    }

    // JsonSerializer.Binding

    private record Note(String text) implements Entry {
    }

    @Test
    void bindingsAreEqualOnValueKindAndKeyAndBindKindAndKey() {
        // Kind is a record, so kinds built from equal ids are equal.
        Kind story = new Kind(new ByteSource("ns:story"));
        JsonSerializer.Binding<Note> binding = new JsonSerializer.Binding<>(new Note("a"), story, "k");
        JsonSerializer.Binding<Note> same = new JsonSerializer.Binding<>(new Note("a"), new Kind(story.id()), "k");
        // Equal value, kind and key make equal bindings with equal hash codes; each of the next
        // three bindings differs in one of them.
        assertEquals(binding, same);
        assertEquals(binding.hashCode(), same.hashCode());
        assertNotEquals(binding, new JsonSerializer.Binding<>(new Note("b"), story, "k"));
        assertNotEquals(binding, new JsonSerializer.Binding<>(new Note("a"), new Kind(new ByteSource("ns:other")), "k"));
        assertNotEquals(binding, new JsonSerializer.Binding<>(new Note("a"), story, "j"));
        assertNotEquals(binding, null);

        Bindings bindings = new Bindings();
        // applyTo binds the binding's key under its kind.
        binding.applyTo(bindings);
        assertEquals(Set.of("k"), bindings.getKeys(story));
    }

    // Filled map data fix

    /** Runs the server's data fixer from the given version up to the current one. */
    private JsonElement fix(String stack, int from) {
        Dynamic<JsonElement> value = new Dynamic<>(JsonOps.INSTANCE, JsonParser.parseString(stack));
        // Runs every registered fix from version from up to DATA_VERSION on the stack as an
        // ITEM_STACK.
        return server.dataFixer.build().update(TypeReferences.ITEM_STACK, value, from, GameServer.DATA_VERSION).getValue();
    }

    @Test
    void filledMapGetsItsDamageAsTheMapId() {
        // Damage 7 is copied into tag.map and also kept.
        assertEquals(json("{'id': 'minecraft:filled_map', 'Count': 1, 'Damage': 7, 'tag': {'map': 7}}"),
                fix("{'id': 'minecraft:filled_map', 'Count': 1, 'Damage': 7}", 0));
    }

    @Test
    void filledMapFixKeepsTheTagDefaultsToZeroAndLeavesOtherStacks() {
        // The unnamespaced id matches too, and an existing tag is kept with map added beside
        // display.
        assertEquals(json("{'id': 'filled_map', 'Damage': 2, 'tag': {'display': {'Name': 'x'}, 'map': 2}}"),
                fix("{'id': 'filled_map', 'Damage': 2, 'tag': {'display': {'Name': 'x'}}}", 0));
        // No Damage, or a non-numeric one, gives map 0.
        assertEquals(json("{'id': 'minecraft:filled_map', 'tag': {'map': 0}}"), fix("{'id': 'minecraft:filled_map'}", 0));
        assertEquals(json("{'id': 'minecraft:filled_map', 'Damage': 'x', 'tag': {'map': 0}}"), fix("{'id': 'minecraft:filled_map', 'Damage': 'x'}", 0));
        // Another item id, no id, or a numeric id leaves the stack untouched.
        for (String other : List.of("{'id': 'minecraft:map', 'Damage': 3}", "{'Damage': 3}", "{'id': 5, 'Damage': 3}")) {
            assertEquals(json(other), fix(other, 0));
        }
        String map = "{'id': 'minecraft:filled_map', 'Damage': 3}";
        // Starting at DATA_VERSION runs no fix.
        assertEquals(json(map), fix(map, GameServer.DATA_VERSION));
    }

    // Vibration particle

    private static void assertSamePath(VibrationPath expected, VibrationPath actual) {
        // Compares origin, destination position and arrival ticks one by one, not the whole path
        // objects.
        assertEquals(expected.getOrigin(), actual.getOrigin());
        assertEquals(expected.getDestination().getPos(), actual.getDestination().getPos());
        assertEquals(expected.getArrivalTicks(), actual.getArrivalTicks());
    }

    @Test
    void vibrationParsesFormatsAndRoundTrips() throws CommandSyntaxException {
        // A leading space, then origin 1 2 3, destination 4.5 5 -6 and an arrival time of 40
        // ticks.
        VibrationArgument vibration = VibrationArgument.ARGUMENT_TYPE.parse(ParticleTypes.VIBRATION, new StringReader(" 1 2 3 4.5 5 -6 40"));
        assertSamePath(new VibrationPath(new Position(1, 2, 3), new StaticPositionSource(new Position(4.5, 5, -6)), 40), vibration.getVibration());
        String text = vibration.asString();
        // asString writes the particle id, then the origin with two decimals.
        assertTrue(text.startsWith(Registries.PARTICLE_TYPE.getId(ParticleTypes.VIBRATION) + " 1.00 2.00 3.00 "), text);

        PacketByteBuf buf = new PacketByteBuf();
        vibration.write(buf);
        assertSamePath(vibration.getVibration(), VibrationArgument.ARGUMENT_TYPE.read(ParticleTypes.VIBRATION, buf).getVibration());

        // The codec's JSON form is an object with the single key vibration; a two-number origin
        // fails to parse.
        JsonElement encoded = VibrationArgument.CODEC.encodeStart(JsonOps.INSTANCE, vibration).getOrThrow();
        assertEquals(Set.of("vibration"), encoded.getAsJsonObject().keySet());
        assertSamePath(vibration.getVibration(), VibrationArgument.CODEC.parse(JsonOps.INSTANCE, encoded).getOrThrow().getVibration());
        assertFalse(VibrationArgument.CODEC.parse(JsonOps.INSTANCE, json("{'vibration': {'origin': [1, 2]}}")).isSuccess());

        // The asString output parses back through ParticleArgument into the same vibration.
        ParticleOptions read = ParticleArgument.readParticle(new StringReader(text));
        assertSame(ParticleTypes.VIBRATION, read.getType());
        assertSamePath(vibration.getVibration(), ((VibrationArgument) read).getVibration());
    }

    @Test
    void malformedVibrationOrUnknownParticleIsASyntaxError() {
        // Rejected in turn: empty input, six numbers with no ticks, a word among the numbers, no
        // leading space, and fractional ticks.
        for (String bad : List.of("", " 1 2 3 4 5 6", " 1 2 3 4 5 six 7", "1 2 3 4 5 6 7", " 1 2 3 4 5 6 7.5")) {
            assertThrows(SYNTAX, () -> VibrationArgument.ARGUMENT_TYPE.parse(ParticleTypes.VIBRATION, new StringReader(bad)), bad);
        }
        // An unknown particle id is a syntax error too.
        assertThrows(SYNTAX, () -> ParticleArgument.readParticle(new StringReader("minecraft:nothing 1 2 3")));
    }

    @Test
    void savedCloudReadsItsVibrationParticleBack() {
        VibrationPath path = new VibrationPath(new Position(1, 2, 3), new StaticPositionSource(new Position(4.5, 5, -6)), 12);
        AreaEffectCloud cloud = new AreaEffectCloud(new Level(), 0, 0, 0);
        cloud.setParticle(new VibrationArgument(path));
        CompoundTag tag = new CompoundTag();
        // Saving the cloud writes its particle to NBT, and a fresh cloud reads back a
        // VibrationArgument with the same path.
        cloud.addAdditionalSaveData(tag);
        AreaEffectCloud loaded = new AreaEffectCloud(new Level(), 0, 0, 0);
        loaded.readAdditionalSaveData(tag);
        assertSamePath(path, assertInstanceOf(VibrationArgument.class, loaded.getParticle()).getVibration());
    }
}
