// Stand-in for the host game's mob AI goal: start and continue checks, a tick, and the controls it claims.
package app.render;

import java.util.EnumSet;

public class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    /**
     * Fixed false here; the game declares canUse abstract, so each goal supplies its own start
     * check.
     */
    public boolean canUse() { return false; }

    public boolean canStart() { return canUse(); }

    public boolean canContinueToUse() { return canUse(); }

    public boolean shouldContinue() { return canContinueToUse(); }

    public void start() {}

    public void stop() {}

    public void tick() {}

    public boolean requiresUpdateEveryTick() { return false; }

    protected int scaledDelay(int ticks) { return ticks; }

    public void setFlags(EnumSet<Flag> flags) {
        this.flags.clear();
        this.flags.addAll(flags);
    }

    public void setControls(EnumSet<Control> controls) {
        this.flags.clear();
        controls.forEach(c -> this.flags.add(Flag.valueOf(c.name())));
    }

    public enum Flag { MOVE, LOOK, JUMP, TARGET }

    public enum Control { MOVE, LOOK, JUMP, TARGET }
}
