// Stand-in for the host game's interface sounds.
package app.render;

public enum UiSounds {
    CLICK
}
