// Stand-in for the host game's on/off option: makes a button that flips the value in the game options.
package app.render;

public final class Option {
    public static final Option FULL_WIDTH_SETTING = new Option("options.showSubtitles");
    public static final Option HALF_WIDTH_SETTING = new Option("options.directionalAudio");
    private final String key;

    private Option(String key) { this.key = key; }

    public AbstractWidget createWidget(GameOptions options, int x, int y, int width) {
        return CycleButton.builder((Boolean on) -> new TranslatableComponent(on ? "options.on" : "options.off"))
                .withValues(false, true).withInitialValue(options.get(this))
                .create(x, y, width, 20, new TranslatableComponent(key), (button, value) -> options.set(this, value));
    }
}
