/*
 * Checks that RenderMod's common and client initialisers register their pieces with the game, and
 * that loadEmotes fills the radial menu registry from the game directory. The first test starts a
 * server, resets the client singleton, runs both initialisers, and then looks each registered
 * command, feature, codec, renderer, model layer, particle provider, listener and key binding up
 * through the server, the registries or the client. The second test writes an emotes folder with a
 * manifest and an image, then reads it back through RadialRegistry, which it clears at the end
 * because the registry is global.
 */
package app.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RenderModTest {

    @Test
    void entryHandsEachPartToTheGame() throws Exception {
        GameServer server = GameServer.start();
        Client client = Client.resetInstance();
        // Both initialisers run on fresh instances against the server and client just set up.
        new RenderMod().onInitialize();
        new RenderMod().onInitializeClient();

        GameProfile alex = new GameProfile(UUID.randomUUID(), "Alex");
        server.addKnownPlayer(alex);
        server.getPlayerManager().addToOperators(alex);
        // A source at permission level 4 runs deop on a known operator, and the dispatcher's
        // result is 1.
        assertEquals(1, server.getCommandDispatcher().execute("deop Alex", new CommandSource(server, 4, "op")));
        assertInstanceOf(FunctionLoader.class, server.reloadListeners.get(0));
        assertInstanceOf(ColumnFeature.class, Registries.FEATURE.get("render:column"));
        assertInstanceOf(LakeFeature.class, Registries.FEATURE.get("render:lake"));
        assertInstanceOf(SurfaceFeature.class, Registries.FEATURE.get("render:surface"));
        assertEquals(SingleBiomeSource.CODEC, Registries.BIOME_SOURCE.get("render:single"));
        // The swamp_hut factory must rebuild a WitchHut from the NBT written by another hut.
        assertInstanceOf(WitchHut.class, Registries.STRUCTURE_PIECE.get("swamp_hut").apply(new WitchHut(new Random(1), 0, 0).toNbt(null)));
        assertEquals(ParticleTypes.VIBRATION, Registries.PARTICLE_TYPE.get("vibration"));
        assertInstanceOf(PoweredBlock.class, Registries.BLOCK.get("render:powered_block"));
        assertInstanceOf(DiggerEnchantment.class, Registries.ENCHANTMENT.get("render:digger"));
        assertInstanceOf(HealthClampEffect.class, Registries.MOB_EFFECT.get("render:health_clamp"));

        assertInstanceOf(PhantomRenderer.class, client.getEntityRenderDispatcher().getRenderer(EntityType.PHANTOM));
        assertEquals(1, client.playerLayers.size());
        assertEquals(3, client.modelAdapters.size());
        assertInstanceOf(HookRenderer.class, client.blockRenderers.get(0));
        assertNotNull(client.blockEntityRenderers.get(BlockEntityType.SIGN));
        assertNotNull(client.getEntityModels().bakeLayer(RenderMod.HORSE_LAYER).getChild("body"));
        assertNotNull(client.getEntityModels().bakeLayer(RenderMod.TENTACLE_LAYER));
        assertNotNull(client.getEntityModels().bakeLayer(PartKey.signLayer(WoodType.OAK)));
        assertInstanceOf(GlowOrbEntity.class, client.particleEngine.createParticle(RenderMod.GLOW_ORB, 0, 0, 0, 0, 0, 0));
        assertInstanceOf(SmokeParticle2.class, client.particleEngine.createParticle(RenderMod.SMOKE, 0, 0, 0, 0, 0, 0));
        assertInstanceOf(WaypointRenderer.class, client.debugRenderers.get(0));
        assertEquals(1, client.tickListeners.size());

        // The server-list screen supplier yields the main menu, and the emote key opens the radial
        // menu once no screen is shown.
        client.setScreen(client.serverListScreen.get());
        assertInstanceOf(MainMenuScreen.class, client.screen);
        client.setScreen(null);
        client.pressKey(RenderMod.EMOTE_WHEEL_KEY);
        assertInstanceOf(RadialMenuScreen.class, client.screen);
    }

    @Test
    void emoteWheelIsFilledFromTheManifestAndEmptyWithout(@TempDir Path dir) throws Exception {
        // A game directory with no emotes folder leaves the registry empty, without an error.
        Client client = Client.resetInstance();
        client.gameDirectory = dir;
        RenderMod.loadEmotes(client);
        assertTrue(RadialRegistry.entries.isEmpty());

        Path emotes = Files.createDirectories(dir.resolve("emotes"));
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        Files.write(emotes.resolve("wave.png"), ImageWriter.write(image));
        // The manifest's one entry gives the title, a config whose emote stops at 20, id 2 and the
        // 4x4 PNG written just above.
        Files.writeString(emotes.resolve("manifest.json"), "[{\"title\": \"Wave\", \"description\": \"A wave\", "
                + "\"config\": {\"name\": \"wave\", \"emote\": {\"stop\": 20}}, \"ids\": [2], \"image\": \"wave.png\"}]");
        RenderMod.loadEmotes(client);
        assertEquals(1, RadialRegistry.entries.size());
        ImageProfile profile = RadialRegistry.entries.get(0);
        assertEquals("Wave", profile.getTitle());
        assertEquals(20, profile.getConfig().getEmote().getStop());
        assertEquals(java.util.Set.of(2), profile.getIds());
        // RadialRegistry is static, so it is emptied to keep later tests independent.
        RadialRegistry.entries.clear();
    }
}
