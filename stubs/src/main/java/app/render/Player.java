// Stand-in for the host game's player: abilities, inventory, game mode, statistics and sneaking.
package app.render;

import java.util.HashMap;
import java.util.Map;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final Map<Stats.Stat<?>, Integer> stats = new HashMap<>();
    private boolean creative, spectator, shiftKeyDown;

    public Player(Level level) { this(EntityType.PLAYER, level); }

    protected Player(EntityType<? extends Player> type, Level level) { super(type, level); }

    public Abilities getAbilities() { return abilities; }

    public PlayerInventory getInventory() { return inventory; }

    public boolean isCreative() { return creative; }

    public void setCreative(boolean creative) {
        this.creative = creative;
        abilities.instabuild = creative;
        abilities.mayfly = creative;
    }

    public boolean isSpectator() { return spectator; }

    public void setSpectator(boolean spectator) { this.spectator = spectator; }

    public boolean isSecondaryUseActive() { return shiftKeyDown; }

    /**
     * Only the build ability decides here, and the position, face and stack are ignored; the
     * library also lets an adventure-mode stack be used on blocks its placement tag allows.
     */
    public boolean mayUseItemAt(BlockPos pos, Direction direction, ItemStack stack) { return abilities.mayBuild; }

    public void awardStat(Stats.Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }

    public int getStat(Stats.Stat<?> stat) { return stats.getOrDefault(stat, 0); }
}
