package app.render;

public class SoundOptionsScreen extends OptionsSubScreen {
    // XOR-masked title colour, decoded in render
    public static volatile long titleColorKey = 7404455194050519345L;

    public SoundOptionsScreen(Screen parent, GameOptions options) { super(parent, options, new TranslatableText("options.sounds.title")); }

    @Override
    protected void init() {
        // d counts half-width cells. Even d is the left column and odd d the right one, 160 px
        // over. Row d>>1 sits 22 px lower each.
        int i = this.height / 6 - 12;
        int c = 22;
        int d = 0;
        this.addWidget(new VolumeSlider(this.client, this.width / 2 - 155 + d % 2 * 160, i + c * (d >> 1), SoundSource.MASTER, 310)); d += 2;

        for(SoundSource soundsource : SoundSource.values()) {
            if (soundsource != SoundSource.MASTER) {
                this.addWidget(new VolumeSlider(this.client, this.width / 2 - 155 + d % 2 * 160, i + c * (d >> 1), soundsource, 150));
                ++d;
            }
        }

        // An odd d leaves the right cell empty, so it is skipped and the full-width setting starts
        // a new row. With 3 non-master sources d ends at 5, becomes 6, and lands on row 3 at y = i
        // + 66.
        if (d % 2 == 1) ++d;
        this.addWidget(Option.FULL_WIDTH_SETTING.createWidget(this.options, this.width / 2 - 155, i + c * (d >> 1), 310)); d += 2;
        this.addWidget(Option.HALF_WIDTH_SETTING.createWidget(this.options, this.width / 2 - 75, i + c * (d >> 1), 150)); d += 2;
        this.addWidget(new Button(this.width / 2 - 100, i + c * (d >> 1), 200, 20, CommonTexts.DONE, (evt) -> this.client.setScreen(this.parent)));
    }

    @Override
    public void render(PoseStack stack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(stack);
        this.drawCenteredText(stack, this.font, this.title, this.width / 2, 15, (int) (titleColorKey ^ 0x66c1e8c4bc529eceL));
        super.render(stack, mouseX, mouseY, partialTick);
    }

}
