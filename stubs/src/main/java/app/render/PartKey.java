// Stand-in for the host game's model layer constants, other name of ModelLayer.
package app.render;

public class PartKey extends ModelLayer {
    public static final PartKey PIG = new PartKey("pig", "main");
    public static final PartKey MOOSHROOM = new PartKey("mooshroom", "main");
    public static final PartKey SHULKER = new PartKey("shulker", "main");
    public static final PartKey PHANTOM = new PartKey("phantom", "main");
    public static final PartKey GLOW_ORB = new PartKey("glow_orb", "main");

    public PartKey(String model, String layer) {
        super(model, layer);
    }

    public static PartKey signLayer(WoodType woodType) { return new PartKey("sign/" + woodType.name(), "main"); }
}
