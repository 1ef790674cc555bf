// Stand-in for the host game's mob effect instance under its other name.
package app.render;

public class StatusEffectInstance extends EffectInstance {
    public StatusEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        super(effect, duration, amplifier, ambient, visible);
    }

    public StatusEffectInstance(EffectInstance other) { super(other); }
}
