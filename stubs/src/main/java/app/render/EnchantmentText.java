// Stand-in for the host game's enchantment level text: "Level" and the level times the scale, rounded.
package app.render;

public final class EnchantmentText {
    private EnchantmentText() {
    }

    public static String format(EnchantmentInstance entry, float scale) {
        return "Level " + Math.round(entry.getLevel() * scale);
    }
}
