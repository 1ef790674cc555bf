/*
 * Registers the mod's content. onInitialize adds server-side pieces such as the deop command, a
 * FunctionLoader reload listener, world-generation types, a data fix and game content.
 * onInitializeClient adds renderers, model layers, particles, screens and a session-timer tick
 * hook, then fills the emote wheel. Each looks up the server or client through getInstance, so
 * those must exist first, and mod ids come from id(), which puts MOD_ID in front of a path.
 */
package app.render;

import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.glfw.GLFW;

/**
 * The mod's entry: the game calls {@link #onInitialize()} when it loads the mod and
 * {@link #onInitializeClient()} on a client. Each creates the mod's parts and hands them to the
 * game where it finds them.
 */
public class RenderMod {
    public static final String MOD_ID = "render";
    /**
     * Key of the horse model layer that onInitializeClient registers with a 64 by 64 texture size.
     */
    public static final PartKey HORSE_LAYER = new PartKey(MOD_ID + ":horse", "main");
    public static final PartKey TENTACLE_LAYER = new PartKey(MOD_ID + ":tentacles", "main");
    public static final SimpleParticleType GLOW_ORB = new SimpleParticleType(false);
    public static final SimpleParticleType SMOKE = new SimpleParticleType(false);
    /**
     * GLFW key code that the client maps to RadialMenuScreen through keyScreens.
     */
    public static final int EMOTE_WHEEL_KEY = GLFW.GLFW_KEY_B;
    private static final Logger LOGGER = LogManager.getLogger();

    public void onInitialize() {
        GameServer server = GameServer.getInstance();
        DeopCommand.register(server.getCommandDispatcher());
        // The function permission level is read here, so it must be set before this call.
        server.addReloadListener(new FunctionLoader(server.getFunctionPermissionLevel(), server.getFunctionDispatcher()));
        Registries.FEATURE.register(id("column"), new ColumnFeature(ColumnConfig.CODEC));
        Registries.FEATURE.register(id("lake"), new LakeFeature(LakeFeature.LakeConfig.CODEC));
        Registries.FEATURE.register(id("surface"), new SurfaceFeature(StructureConfig.CODEC));
        Registries.BIOME_SOURCE.register(id("single"), SingleBiomeSource.CODEC);
        Registries.STRUCTURE_PIECE.register(StructurePieceType.SWAMPLAND_HUT.id, WitchHut::new);
        // Registered under the bare name vibration, not through id().
        Registries.PARTICLE_TYPE.register("vibration", ParticleTypes.VIBRATION);
        // The fix copies a filled map's Damage into its tag's map entry, as CommandsDataTest
        // checks.
        server.dataFixer.addFixer(new FilledMapDamageFix(server.dataFixer.addSchema(GameServer.DATA_VERSION, NamespacedSchema::new), false));
        Registries.BLOCK.register(id("powered_block"), new PoweredBlock(BlockBehaviour.Properties.of(Material.STONE)));
        Registries.ENCHANTMENT.register(id("digger"), new DiggerEnchantment(Enchantment.Rarity.RARE, EquipmentSlot.MAINHAND));
        Registries.MOB_EFFECT.register(id("health_clamp"), new HealthClampEffect(EffectCategory.HARMFUL, 0x7F1F1F));
    }

    public void onInitializeClient() {
        Client client = Client.getInstance();
        EntityRenderDispatcher renderers = client.getEntityRenderDispatcher();
        renderers.register(EntityType.PHANTOM, PhantomRenderer::new);
        client.playerLayers.add(StingerLayer::new);
        client.modelAdapters.addAll(List.of(new ShulkerRenderer(), new MooshroomRenderer(), new PigEntityType()));
        client.blockRenderers.add(new HookRenderer(new RenderConfig.Builder().layer(MOD_ID)));
        client.blockEntityRenderers.put(BlockEntityType.SIGN, (BlockEntityRendererProvider<SignBlockEntity>) SignBlockRenderer::new);
        ModelSet layers = client.getEntityModels();
        layers.register(HORSE_LAYER, LayerDefinition.create(HorseModel.createBodyMesh(CubeDeformation.NONE), 64, 64));
        layers.register(TENTACLE_LAYER, TentacleModel.createBodyLayer());
        // One sign layer per wood type, each built from the same layer definition.
        WoodType.values().forEach(wood -> layers.register(PartKey.signLayer(wood), SignBlockRenderer.createLayerDefinition()));
        // The type is registered as render:glow_orb, and the result is handed straight to the
        // particle engine.
        client.particleEngine.register(Registries.PARTICLE_TYPE.register(id("glow_orb"), GLOW_ORB), new GlowOrbEntity.Factory());
        client.particleEngine.registerSprites(Registries.PARTICLE_TYPE.register(id("smoke"), SMOKE), SmokeParticle2.SmokeParticleFactory::new);
        client.particleEngine.registerSprites(ParticleTypes.DUST, sprites -> (options, level, x, y, z, xd, yd, zd) -> new SpriteParticle<>(level, x, y, z, xd, yd, zd, options, sprites));
        client.debugRenderers.add(new WaypointRenderer());
        // On each client tick the session timer is updated and then waited on, each call with a
        // fresh nanoTime reading.
        client.tickListeners.add(c -> {
            SessionTimer.INSTANCE.tick(Clock.nanoTime());
            SessionTimer.INSTANCE.waitFor(Clock.nanoTime());
        });
        SessionTimer.INSTANCE.start();
        // A supplier: each get() builds a new MainMenuScreen.
        client.serverListScreen = MainMenuScreen::new;
        client.keyScreens.put(EMOTE_WHEEL_KEY, RadialMenuScreen::new);
        loadEmotes(client);
    }

    /** Fills the emote wheel from the manifest in the game directory's emotes folder. */
    static void loadEmotes(Client client) {
        // entries is static, so it is cleared first to keep a second load from stacking onto the
        // first.
        RadialRegistry.entries.clear();
        try {
            // readManifest reads every image before it returns, so an IOException from any of them
            // leaves the wheel empty; a missing manifest just gives no entries.
            for (ManifestEntry entry : ManifestEntry.readManifest(client.gameDirectory.resolve("emotes"))) {
                RadialRegistry.entries.add(new ImageProfile(entry));
            }
        } catch (IOException e) {
            LOGGER.error("Couldn't load the emotes", e);
        }
    }

    private static String id(String path) {
        return MOD_ID + ":" + path;
    }
}
