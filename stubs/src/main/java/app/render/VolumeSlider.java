// Stand-in for the host game's volume slider: a click sets the sound source's volume from the x position.
package app.render;

public class VolumeSlider extends AbstractWidget {
    private final Client client;
    private final SoundSource source;

    public VolumeSlider(Client client, int x, int y, SoundSource source, int width) {
        super(x, y, width, 20, new TextComponent(source.name()));
        this.client = client;
        this.source = source;
    }

    public SoundSource getSource() { return source; }

    public float getValue() { return client.options.getSoundSourceVolume(source); }

    @Override
    public void onClick(double mouseX, double mouseY) {
        client.options.setSoundSourceVolume(source, (float) ((mouseX - (x + 4)) / (width - 8)));
    }
}
