// Stand-in for the host game's sound event: the id of a sound.
package app.render;

public record SoundEvent(String id) {
    @Override
    public String toString() { return id; }
}
