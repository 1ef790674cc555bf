package app.render;

/**
 * State bound to one render slot. apply puts it into effect and clear takes it out again; the
 * counts tell how often each happened.
 */
public class SlotState {
    private boolean active;
    private int applied;
    private int cleared;

    public void apply() {
        active = true;
        applied++;
    }

    public void clear() {
        active = false;
        cleared++;
    }

    public boolean isActive() {
        return active;
    }

    public int getApplied() {
        return applied;
    }

    public int getCleared() {
        return cleared;
    }
}
