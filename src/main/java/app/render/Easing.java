package app.render;

/**
 * Maps linear progress between two keyframes to eased progress.
 */
public final class Easing {

    private Easing() {
    }

    /**
     * @param where progress from 0 to 1
     * @return eased progress, 0 at 0 and 1 at 1
     */
    public static float ease(EasingType type, float where) {
        if (type == null) {
            return where;
        }
        switch (type) {
            case CONSTANT:
                return where < 1 ? 0 : 1;
            case EASE_IN:
                return where * where;
            case EASE_OUT:
                return 1 - (1 - where) * (1 - where);
            case EASE_IN_OUT:
                return where < 0.5F ? 2 * where * where : 1 - 2 * (1 - where) * (1 - where);
            default:
                return where;
        }
    }
}
