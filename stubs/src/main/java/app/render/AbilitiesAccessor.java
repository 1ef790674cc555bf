// Stand-in for the host game's accessor of the player's flying ability.
package app.render;

public final class AbilitiesAccessor {
    public static boolean isFlying(Abilities abilities) { return abilities.flying; }
}
