// Stand-in for the host game's mob effect instance: effect, duration, amplifier and flags, saved to a tag.
package app.render;

import java.util.Objects;

public class EffectInstance {
    private final MobEffect effect;
    private final int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean visible;

    public EffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
    }

    public EffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }

    public EffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }

    public EffectInstance(EffectInstance other) { this(other.effect, other.duration, other.amplifier, other.ambient, other.visible); }

    public MobEffect getEffect() { return effect; }

    public int getDuration() { return duration; }

    public int getAmplifier() { return amplifier; }

    public boolean isAmbient() { return ambient; }

    public boolean isVisible() { return visible; }

    /**
     * Leaves out the icon flag and any hidden effect, both of which the game's effect instance
     * also saves.
     */
    public CompoundTag save(CompoundTag tag) {
        tag.putInt("Id", MobEffect.getId(effect));
        tag.putInt("Duration", duration);
        tag.putInt("Amplifier", amplifier);
        tag.putBoolean("Ambient", ambient);
        tag.putBoolean("ShowParticles", visible);
        return tag;
    }

    public static EffectInstance load(CompoundTag tag) {
        MobEffect effect = MobEffect.byId(tag.getInt("Id"));
        if (effect == null) return null;
        boolean visible = !tag.contains("ShowParticles", 1) || tag.getBoolean("ShowParticles");
        return new EffectInstance(effect, tag.getInt("Duration"), tag.getInt("Amplifier"), tag.getBoolean("Ambient"), visible);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EffectInstance e && e.effect == effect && e.duration == duration && e.amplifier == amplifier
                && e.ambient == ambient && e.visible == visible;
    }

    @Override
    public int hashCode() { return Objects.hash(effect, duration, amplifier, ambient, visible); }
}
