// Stand-in for the host game's block materials: liquid, solid and replaceable flags.
package app.render;

public class Material {
    public static final Material AIR = new Material(false, false, true);
    public static final Material WATER = new Material(true, false, true);
    public static final Material LAVA = new Material(true, false, true);
    public static final Material FIRE = new Material(false, false, true);
    public static final Material DECORATION = new Material(false, false, false);
    public static final Material STONE = new Material(false, true, false);
    /**
     * The game's wood material is also flammable, but this stub has no flammability flag at all.
     */
    public static final Material WOOD = new Material(false, true, false);
    public static final Material ICE = new Material(false, true, false);
    private final boolean liquid;
    private final boolean solid;
    private final boolean replaceable;

    public Material(boolean liquid, boolean solid, boolean replaceable) {
        this.liquid = liquid;
        this.solid = solid;
        this.replaceable = replaceable;
    }

    public boolean isLiquid() { return liquid; }
    public boolean isSolid() { return solid; }
    public boolean isReplaceable() { return replaceable; }
}
