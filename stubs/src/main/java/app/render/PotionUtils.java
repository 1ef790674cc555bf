// Stand-in for the host game's potion helpers: effect lists, mixed colour, and reading a potion id from a tag.
package app.render;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PotionUtils {
    public static final int NO_EFFECT_COLOR = 0x3F76E4;

    public static List<EffectInstance> getAllEffects(Potion potion, Collection<EffectInstance> extra) {
        List<EffectInstance> all = new ArrayList<>(potion.getEffects());
        all.addAll(extra);
        return all;
    }

    /** Averages the visible effects' colours, each weighted by its amplifier plus one. */
    public static int getColor(Collection<EffectInstance> effects) {
        if (effects.isEmpty()) return NO_EFFECT_COLOR;
        float r = 0, g = 0, b = 0;
        int weight = 0;
        for (EffectInstance effect : effects) {
            if (!effect.isVisible()) continue;
            int color = effect.getEffect().getColor();
            int w = effect.getAmplifier() + 1;
            r += w * (color >> 16 & 0xFF);
            g += w * (color >> 8 & 0xFF);
            b += w * (color & 0xFF);
            weight += w;
        }
        if (weight == 0) return 0;
        return (int) (r / weight) << 16 | (int) (g / weight) << 8 | (int) (b / weight);
    }

    public static Potion getPotion(CompoundTag tag) {
        Potion potion = tag == null ? null : Registries.POTION.get(tag.getString("Potion"));
        return potion == null ? Potions.EMPTY : potion;
    }
}
