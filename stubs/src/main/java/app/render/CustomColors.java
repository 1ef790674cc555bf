// Stand-in for the host game's custom colour table for sign text.
package app.render;

import java.util.HashMap;
import java.util.Map;

public class CustomColors {
    public static final Map<Integer, Integer> SIGN_TEXT_COLORS = new HashMap<>();

    public static int getSignTextColor(int color) { return SIGN_TEXT_COLORS.getOrDefault(color, color); }
}
