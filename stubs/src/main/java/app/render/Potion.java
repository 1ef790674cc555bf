// Stand-in for the host game's potion: a fixed list of effects.
package app.render;

import java.util.List;

public class Potion {
    private final List<EffectInstance> effects;

    public Potion(EffectInstance... effects) { this.effects = List.of(effects); }

    public List<EffectInstance> getEffects() { return effects; }
}
