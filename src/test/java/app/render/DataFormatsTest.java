/*
 * Tests how world-data and JSON types encode, decode and behave. These include a biome source that
 * holds a single biome, the lake feature config, a builder for block-state property JSON, pack
 * name decoration, event lists and emotes. Codec tests fetch their codecs from registries that the
 * one-time initializer fills before any test runs. The Gson tests share one plain instance, so
 * their expected JSON shapes depend on how the types themselves read and write.
 */
package app.render;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DataFormatsTest {
    /**
     * Built with no adapters registered here, so ids such as "minecraft:explode" and the "emote"
     * nesting must come from the tested classes.
     */
    static final Gson GSON = new Gson();

    @Test
    void singleBiomeSourceAnswersItsBiomeEverywhere() {
        SingleBiomeSource source = new SingleBiomeSource(Biome.SNOWY_PLAINS);
        assertSame(Biome.SNOWY_PLAINS, source.getBiomeAt(100, -20, 7));
        assertSame(Biome.SNOWY_PLAINS, source.getNoiseBiome(-5, 0, 3, null));
        // The answer is a one-element set whatever box is asked for, and null is accepted for the
        // last argument.
        assertEquals(Set.of(Biome.SNOWY_PLAINS), source.getBiomesWithin(0, 64, 0, 50, null));
        // The source has no seed-dependent state, so withSeed hands back the same instance rather
        // than a copy.
        assertSame(source, source.withSeed(42L));
    }

    @Test
    void findBiomePositionIsExactNearbyOrNullWhenFiltered() {
        SingleBiomeSource source = new SingleBiomeSource(Biome.PLAINS);
        Random random = new Random(3);
        // With the flag true, the start position itself comes back unchanged.
        assertEquals(new BlockPos(10, 64, -4), source.findBiomePosition(10, 64, -4, 4, 1, b -> true, random, true, null));
        // With the flag false, each of 50 draws from the seeded Random must lie within 4 blocks of
        // (10, -4) in x and z and keep y = 64; the z check adds 4 because the centre is at -4.
        for (int i = 0; i < 50; i++) {
            BlockPos p = source.findBiomePosition(10, 64, -4, 4, 1, b -> true, random, false, null);
            assertTrue(Math.abs(p.getX() - 10) <= 4 && Math.abs(p.getZ() + 4) <= 4 && p.getY() == 64, p.toString());
        }
        // A filter that rejects the only biome the source has leaves nothing to find, so the
        // result is null rather than an exception.
        assertNull(source.findBiomePosition(10, 64, -4, 4, 1, b -> b != Biome.PLAINS, random, false, null));
    }

    /**
     * JUnit runs this once before the tests whatever its position in the class; the registry
     * lookups at 51 and 60 depend on it.
     */
    @BeforeAll
    static void start() { new RenderMod().onInitialize(); }

    @Test
    @SuppressWarnings("unchecked")
    void registeredBiomeSourceCodecRoundTripsUnderBiomeAndRejectsUnknownIds() {
        // The registry returns a loosely typed codec, so it is cast to the source type, hence the
        // suppressed warning.
        Codec<SingleBiomeSource> codec = (Codec<SingleBiomeSource>) Registries.BIOME_SOURCE.get("render:single");
        JsonElement json = codec.encodeStart(JsonOps.INSTANCE, new SingleBiomeSource(Biome.SNOWY_PLAINS)).getOrThrow();
        assertEquals("minecraft:snowy_plains", json.getAsJsonObject().get("biome").getAsString());
        assertSame(Biome.SNOWY_PLAINS, codec.parse(JsonOps.INSTANCE, json).getOrThrow().getBiomeAt(0, 0, 0));
        // An unknown biome id and, on the next line, a missing "biome" key both give a failed
        // result rather than throwing.
        assertFalse(codec.parse(JsonOps.INSTANCE, JsonParser.parseString("{\"biome\":\"minecraft:nowhere\"}")).isSuccess());
        assertFalse(codec.parse(JsonOps.INSTANCE, new JsonObject()).isSuccess());
    }

    @SuppressWarnings("unchecked")
    static Codec<LakeFeature.LakeConfig> lakeCodec() { return ((Feature<LakeFeature.LakeConfig>) Registries.FEATURE.get("render:lake")).getCodec(); }

    @Test
    void registeredLakeCodecRoundTripsFluidAndBarrierStates() {
        // A non-default facing makes the round trip prove that properties are kept, not just the
        // block name.
        BlockState stairs = Blocks.SPRUCE_STAIRS.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.EAST);
        LakeFeature.LakeConfig config = new LakeFeature.LakeConfig(BlockStateProvider.of(Blocks.WATER), new BlockStateProvider(stairs));
        JsonObject json = lakeCodec().encodeStart(JsonOps.INSTANCE, config).getOrThrow().getAsJsonObject();
        assertEquals("minecraft:water", json.getAsJsonObject("fluid").get("Name").getAsString());
        assertEquals("east", json.getAsJsonObject("barrier").getAsJsonObject("Properties").get("facing").getAsString());

        LakeFeature.LakeConfig back = lakeCodec().parse(JsonOps.INSTANCE, json).getOrThrow();
        // assertSame shows decoding gives back the canonical state instances, not equal copies.
        assertSame(Blocks.WATER.defaultBlockState(), back.fluid().getBlockState(new Random(), BlockPos.ORIGIN));
        assertSame(stairs, back.barrier().getBlockState(new Random(), BlockPos.ORIGIN));
    }

    @Test
    void lakeConfigCodecRejectsMissingFieldsUnknownBlocksAndBadValues() {
        // One case lacks "barrier", one names an unknown block, and one gives stairs a facing of
        // "up", which a horizontal facing cannot take.
        for (String bad : List.of("{\"fluid\":{\"Name\":\"minecraft:water\"}}",
                "{\"fluid\":{\"Name\":\"minecraft:nope\"},\"barrier\":{\"Name\":\"minecraft:stone\"}}",
                "{\"fluid\":{\"Name\":\"minecraft:water\"},\"barrier\":{\"Name\":\"minecraft:spruce_stairs\",\"Properties\":{\"facing\":\"up\"}}}")) {
            assertFalse(lakeCodec().parse(JsonOps.INSTANCE, JsonParser.parseString(bad)).isSuccess(), bad);
        }
    }

    @Test
    void propertyJsonBuilderKeepsOrderAndRefusesASecondValue() {
        PropertyJsonBuilder builder = PropertyJsonBuilder.create().put(BlockStateProperties.STAIR_SHAPE, StairShape.OUTER_LEFT).put(BlockStateProperties.WATERLOGGED, true);
        // Keys keep insertion order, and values are written as strings, so the boolean becomes
        // "true".
        assertEquals("{\"shape\":\"outer_left\",\"waterlogged\":\"true\"}", builder.get().toString());
        // Setting a property twice on one builder throws instead of overwriting.
        assertThrows(IllegalStateException.class, () -> builder.put(BlockStateProperties.WATERLOGGED, false));
    }

    @Test
    void propertyJsonBuilderMergeLetsTheSecondWinAndToJsonWrapsAllButOne() {
        PropertyJsonBuilder first = PropertyJsonBuilder.create().put(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH).put(BlockStateProperties.POWERED, false);
        PropertyJsonBuilder second = PropertyJsonBuilder.create().put(BlockStateProperties.POWERED, true);
        PropertyJsonBuilder merged = PropertyJsonBuilder.merge(first, second);
        // "powered" comes from the second builder, true over false, while key order still follows
        // the first.
        assertEquals("{\"facing\":\"north\",\"powered\":\"true\"}", merged.get().toString());
        // A single builder is unwrapped to its object; zero builders give an empty array, and two
        // give an array of two.
        assertEquals(merged.get(), PropertyJsonBuilder.toJson(List.of(merged)));
        assertEquals("[]", PropertyJsonBuilder.toJson(List.of()).toString());
        assertEquals(2, PropertyJsonBuilder.toJson(List.of(first, second)).getAsJsonArray().size());
    }

    @Test
    void packSourcesDecorateNamesWithTheirSource() {
        Component name = new TextComponent("Faithful");
        // The default source returns the very same component, undecorated.
        assertSame(name, PackSource.DEFAULT.decorate(name));
        for (PackSource source : List.of(PackSource.BUILT_IN, PackSource.WORLD, PackSource.SERVER)) {
            TranslatableComponent line = (TranslatableComponent) source.decorate(name);
            assertEquals("pack.nameAndSource", line.getKey());
            assertEquals(ChatFormat.GRAY, line.getStyle().color());
            assertSame(name, line.getArgs()[0]);
            // The second argument is one shared object per source, reused across calls with
            // different names.
            assertSame(line.getArgs()[1], ((TranslatableComponent) source.decorate(new TextComponent("Other"))).getArgs()[1]);
        }
        // The world source's label is itself a translatable component keyed "pack.source.world".
        assertEquals("pack.source.world", ((TranslatableComponent) ((TranslatableComponent) PackSource.WORLD.decorate(name)).getArgs()[1]).getKey());
    }

    @Test
    void eventListIsReadAndWrittenUnderEvents() {
        String json = GSON.toJson(new EventList(List.of(GameEvent.EXPLODE, GameEvent.FLUID_PLACE)));
        assertEquals("{\"events\":[\"minecraft:explode\",\"minecraft:fluid_place\"]}", json);
        assertEquals(List.of(GameEvent.EXPLODE, GameEvent.FLUID_PLACE), GSON.fromJson(json, EventList.class).events());
        // An unknown event id makes Gson throw while parsing instead of skipping the entry.
        assertThrows(JsonParseException.class, () -> GSON.fromJson("{\"events\":[\"minecraft:nothing\"]}", EventList.class));
    }

    @Test
    void emoteIsReadUnderNameAndEmoteAndEqualByEmoteDataOnly() {
        String json = "{\"name\":\"wave\",\"emote\":{\"keyframes\":[{\"tick\":5,\"easing\":\"EASE_IN\",\"head\":{\"yaw\":30.0}}],\"looping\":true,\"end\":20,\"loopStart\":2,\"stop\":25,\"degrees\":true}}";
        Emote wave = GSON.fromJson(json, Emote.class);
        assertEquals("wave", wave.getName());
        assertEquals(20, wave.getEmote().getEnd());
        assertEquals(30.0F, wave.getEmote().getKeyframes().get(0).head().yaw());
        // The keyframe's head sets only yaw, so the absent pitch reads as null, not zero.
        assertNull(wave.getEmote().getKeyframes().get(0).head().pitch());

        Emote renamed = GSON.fromJson(GSON.toJson(wave), Emote.class);
        renamed.setName("hello");
        // Equality and hash ignore the name; swapping the emote data on the next lines is what
        // breaks equality.
        assertEquals(wave, renamed);
        assertEquals(wave.hashCode(), renamed.hashCode());
        renamed.setEmote(new EmoteData(List.of(), false, 20, 0, 25, true));
        assertNotEquals(wave, renamed);
    }
}
