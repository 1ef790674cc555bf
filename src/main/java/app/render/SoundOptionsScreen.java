package app.render;

public class SoundOptionsScreen extends OptionsSubScreen {
    // XOR-masked title colour, decoded in render
    public static volatile long titleColorKey = 7404455194050519345L;

    public SoundOptionsScreen(Screen parent, GameOptions options) { super(parent, options, new TranslatableText("options.sounds.title")); }

    @Override
    protected void init() {
        // cell counts half-width cells. An even cell is the left column and an odd one the right
        // one, 160 px over. Row cell>>1 sits rowHeight px lower each.
        int top = this.height / 6 - 12;
        int rowHeight = 22;
        int cell = 0;
        this.addWidget(new VolumeSlider(this.client, this.width / 2 - 155 + cell % 2 * 160, top + rowHeight * (cell >> 1), SoundSource.MASTER, 310)); cell += 2;

        for(SoundSource source : SoundSource.values()) {
            if (source != SoundSource.MASTER) {
                this.addWidget(new VolumeSlider(this.client, this.width / 2 - 155 + cell % 2 * 160, top + rowHeight * (cell >> 1), source, 150));
                ++cell;
            }
        }

        // An odd cell leaves the right one empty, so it is skipped and the full-width setting
        // starts a new row. With 3 non-master sources cell ends at 5, becomes 6, and lands on row 3
        // at y = top + 66.
        if (cell % 2 == 1) ++cell;
        this.addWidget(Option.FULL_WIDTH_SETTING.createWidget(this.options, this.width / 2 - 155, top + rowHeight * (cell >> 1), 310)); cell += 2;
        this.addWidget(Option.HALF_WIDTH_SETTING.createWidget(this.options, this.width / 2 - 75, top + rowHeight * (cell >> 1), 150)); cell += 2;
        this.addWidget(new Button(this.width / 2 - 100, top + rowHeight * (cell >> 1), 200, 20, CommonTexts.DONE, (evt) -> this.client.setScreen(this.parent)));
    }

    @Override
    public void render(PoseStack stack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(stack);
        this.drawCenteredText(stack, this.font, this.title, this.width / 2, 15, (int) (titleColorKey ^ 0x66c1e8c4bc529eceL));
        super.render(stack, mouseX, mouseY, partialTick);
    }

}
