// Stand-in for the host game's player abilities.
package app.render;

public class Abilities {
    public boolean invulnerable, flying, mayfly, instabuild;
    public boolean mayBuild = true;

    public static boolean isInstabuild(Abilities abilities) { return abilities.instabuild; }
}
