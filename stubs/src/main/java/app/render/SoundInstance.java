// Stand-in for the host game's playable sound: which sound, at what pitch and volume.
package app.render;

public record SoundInstance(UiSounds sound, float pitch, float volume) {
    public static SoundInstance forUi(UiSounds sound, float pitch, float volume) { return new SoundInstance(sound, pitch, volume); }
}
