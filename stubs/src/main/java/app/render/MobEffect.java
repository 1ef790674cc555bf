// Stand-in for the host game's mob effect: category, colour, and a numeric id given on creation.
package app.render;

import java.util.ArrayList;
import java.util.List;

public class MobEffect {
    private static final List<MobEffect> BY_ID = new ArrayList<>();

    private final EffectCategory category;
    private final int color;
    private final int id;
    private final java.util.Map<String, Double> modifiers = new java.util.LinkedHashMap<>();

    public MobEffect(EffectCategory category, int color) {
        this.category = category;
        this.color = color;
        synchronized (BY_ID) {
            this.id = BY_ID.size();
            BY_ID.add(this);
        }
    }

    public static MobEffect byId(int id) {
        synchronized (BY_ID) { return id >= 0 && id < BY_ID.size() ? BY_ID.get(id) : null; }
    }

    public static int getId(MobEffect effect) { return effect.id; }

    public int getColor() { return color; }

    public boolean isInstantaneous() { return false; }

    public void applyInstantaneousEffect(Entity source, Entity indirectSource, LivingEntity target, int amplifier, double strength) {}

    /** Adds amount times (amplifier + 1) to the attribute while the effect is on. */
    public MobEffect addAttributeModifier(String attribute, double amount) {
        modifiers.put(attribute, amount);
        return this;
    }

    public void addAttributeModifiers(LivingEntity entity, AttributeMap attributes, int amplifier) {
        modifiers.forEach((name, amount) -> attributes.setBaseValue(name, attributes.getValue(name) + amount * (amplifier + 1)));
    }

    /** Called as the effect ends: takes its attribute modifiers off again. */
    public void clampHealth(LivingEntity entity, AttributeMap attributes, int amplifier) {
        modifiers.forEach((name, amount) -> attributes.setBaseValue(name, attributes.getValue(name) - amount * (amplifier + 1)));
    }
}
