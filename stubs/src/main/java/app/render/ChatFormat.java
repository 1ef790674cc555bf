// Stand-in for the host game's chat formatting colours.
package app.render;

public enum ChatFormat {
    BLACK, GRAY, WHITE, RED, GREEN, YELLOW;

    public String getName() { return name().toLowerCase(); }
}
