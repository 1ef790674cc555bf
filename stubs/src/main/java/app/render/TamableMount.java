// Stand-in for the host game's tamable mount: tame state, owner, temper and the angry sound.
package app.render;

import javax.annotation.Nullable;

public class TamableMount extends AbstractHorse {
    public final Level io;
    private boolean tame;
    @Nullable
    private Player owner;
    private int temper;
    private final int maxTemper = 100;
    public int angrySounds;

    public TamableMount(EntityType<? extends TamableMount> type, Level level) {
        super(type, level);
        this.io = level;
    }

    public boolean isTame() { return tame; }

    @Nullable
    public Player getOwner() { return owner; }

    public void tameBy(Player player) {
        this.tame = true;
        this.owner = player;
    }

    public boolean hasRider() { return !getPassengers().isEmpty(); }

    public int getTemper() { return temper; }

    public void setTemper(int temper) { this.temper = temper; }

    public int addTemper(int amount) {
        temper = Math.max(0, Math.min(temper + amount, maxTemper));
        return temper;
    }

    public int getMaxTemper() { return maxTemper; }

    /**
     * This only counts calls and plays no sound, unlike the host game.
     */
    public void playAngrySound() { angrySounds++; }
}
