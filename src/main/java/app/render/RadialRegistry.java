package app.render;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen base of the mod's menus. Holds the loaded emote profiles that the radial menu pages
 * through.
 */
public class RadialRegistry extends Screen {
    /** The loaded profiles, in load order. */
    public static final List<ImageProfile> entries = new ArrayList<>();
    protected Client minecraft;

    public RadialRegistry() {
        super(new TextComponent(""));
        this.minecraft = Client.getInstance();
        this.client = this.minecraft;
    }

    /** Whether the screen keeps its state while other screens are shown over it; false here. */
    protected boolean isPersistent() {
        return false;
    }

    /** Width unit of the layout: the list is twice this plus 8 px wide, a button once. */
    protected float uiScale() {
        return 100.0F;
    }
}
