// Stand-in for the host game's client-side player.
package app.render;

public class LocalPlayer extends Player {
    private boolean scoping;

    public LocalPlayer(Level level) { super(EntityType.PLAYER, level); }

    public boolean isScoping() { return scoping; }

    public void setScoping(boolean scoping) { this.scoping = scoping; }
}
