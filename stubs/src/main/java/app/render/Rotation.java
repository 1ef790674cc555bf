// Stand-in for the host game's quarter-turn rotations about the vertical axis.
package app.render;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    public Direction rotate(Direction direction) {
        int turns = ordinal() == 3 ? 3 : ordinal();
        for (int i = 0; i < turns; i++) direction = direction.getClockWise();
        return direction;
    }
}
