// Stand-in for the host game's level under its other name; all behaviour is in Level.
package app.render;

public class World extends Level {
    public World() {}

    public World(boolean clientSide) { super(clientSide); }
}
