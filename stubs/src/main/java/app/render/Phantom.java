// Stand-in for the host game's phantom: a flying mob whose size phase and turn angle a caller sets.
package app.render;

public class Phantom extends Mob {
    private int phase;
    private float rotation;

    public Phantom(EntityType<? extends Phantom> type, Level level) {
        super(type, level);
    }

    public int getPhase() { return phase; }

    public void setPhase(int phase) { this.phase = phase; }

    public float getRotation() { return rotation; }

    public void setRotation(float rotation) { this.rotation = rotation; }
}
