// Stand-in for the host game's client: one instance holding the screen, options, window, font, renderers and sounds.
package app.render;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class Client {
    private static Client instance = new Client();

    public final GameOptions options = new GameOptions();
    public Font font = new Font();
    public final Hud hud = new Hud();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler();
    public final ItemModelShaper itemModelShaper = new ItemModelShaper();
    public Path gameDirectory = Path.of(System.getProperty("java.io.tmpdir"), "render-game-" + ProcessHandle.current().pid());
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public Saver saver = new Saver.Memory();
    public boolean refreshRequested;
    public boolean smoothLighting = true;
    public boolean textFilteringEnabled;
    public Entity cameraEntity;
    /** Called on every client tick, after the scheduled tasks. */
    public final List<Consumer<Client>> tickListeners = new ArrayList<>();
    public final List<BaseRenderer> blockRenderers = new ArrayList<>();
    /** Adapters the game builds entity models and renderers through. */
    public final List<ModelAdapter> modelAdapters = new ArrayList<>();
    public final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers = new HashMap<>();
    public final List<DebugRenderer.SimpleRenderer> debugRenderers = new ArrayList<>();
    /** Layers the game adds to its player renderer when it builds it. */
    public final List<Function<LayerParent<Player, PlayerModel<Player>>, LayerParent.Layer<Player, PlayerModel<Player>>>> playerLayers = new ArrayList<>();
    /** The screen the title screen's multiplayer button opens. */
    public Supplier<Screen> serverListScreen;
    /** Screens opened by a key pressed while no screen is open. */
    public final Map<Integer, Supplier<Screen>> keyScreens = new HashMap<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private final Window window = new Window();
    private final SoundManager soundManager = new SoundManager();
    public final ParticleEngine particleEngine = new ParticleEngine();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final BufferSources renderBuffers = new BufferSources();
    private final ModelLoader modelLoader = new ModelLoader();

    public static Client getInstance() { return instance; }

    /** Replaces the instance with a fresh client, so each test starts clean. */
    public static Client resetInstance() {
        instance = new Client();
        Minecraft.hoveredItem = ItemStack.EMPTY;
        return instance;
    }

    public void pressKey(int key) {
        Supplier<Screen> opened = keyScreens.get(key);
        if (screen == null && opened != null) setScreen(opened.get());
    }

    /**
     * A null screen just closes in this stub, while the game opens its title screen when no level
     * is loaded.
     */
    public void setScreen(Screen screen) {
        if (this.screen != null && this.screen != screen) this.screen.removed();
        this.screen = screen;
        if (screen != null) screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }

    /**
     * Always queues the task for the next tick in this stub, while the game runs it at once when
     * called on its own thread outside another task.
     */
    public void execute(Runnable task) { tasks.add(task); }

    public void tick() {
        List<Runnable> pending = new ArrayList<>(tasks);
        tasks.clear();
        pending.forEach(Runnable::run);
        if (screen != null) screen.tick();
        for (Consumer<Client> listener : List.copyOf(tickListeners)) listener.accept(this);
    }

    public Window getWindow() { return window; }

    public SoundManager getSoundManager() { return soundManager; }

    public Entity getCameraEntity() { return cameraEntity != null ? cameraEntity : player; }

    public boolean isTextFilteringEnabled() { return textFilteringEnabled; }

    public static boolean isSmoothLighting() { return getInstance().smoothLighting; }

    public BlockRenderDispatcher getBlockRenderer() { return blockRenderer; }

    public ModelSet getEntityModels() { return modelLoader.getModelLayers(); }

    public BufferSources renderBuffers() { return renderBuffers; }

    public EntityRenderDispatcher getEntityRenderDispatcher() { return modelLoader; }

    public EntityRenderDispatcher getRenderManager() { return modelLoader; }

    public ModelLoader getModelLoader() { return modelLoader; }

    public interface Saver {
        void save(Emote config, String title);

        /** Keeps each saved emote by title, the latest last. */
        class Memory implements Saver {
            public final Map<String, Emote> saved = new LinkedHashMap<>();

            @Override
            public void save(Emote config, String title) {
                saved.remove(title);
                saved.put(title, config);
            }
        }
    }

    public static class Window {
        private int width = 854, height = 480;
        /**
         * Fixed at 2 in this stub, while the game computes the scale from the window size and the
         * gui scale option.
         */
        private double guiScale = 2.0;

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getScreenHeight() { return height; }

        public int getGuiScaledWidth() { return (int) Math.ceil(width / guiScale); }

        public int getGuiScaledHeight() { return (int) Math.ceil(height / guiScale); }
    }

    public static class Hud {
        private final ChatSink chat = new ChatSink();

        public ChatSink getChat() { return chat; }
    }

    public static class KeyboardHandler {
        private boolean sendRepeatsToGui;

        public void setSendRepeatsToGui(boolean repeat) { this.sendRepeatsToGui = repeat; }

        public void setRepeatEvents(boolean repeat) { setSendRepeatsToGui(repeat); }

        public boolean isSendRepeatsToGui() { return sendRepeatsToGui; }
    }

    public static class SoundManager {
        public final List<SoundInstance> played = new ArrayList<>();

        public void play(SoundInstance sound) { played.add(sound); }
    }
}
