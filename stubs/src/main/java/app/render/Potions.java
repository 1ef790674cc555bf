// Stand-in for the host game's registered potions.
package app.render;

public final class Potions {
    public static final Potion EMPTY = Registries.POTION.register("empty", new Potion());
}
