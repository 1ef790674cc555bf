// Stand-in for the host game's mob effect categories.
package app.render;

public enum EffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL
}
