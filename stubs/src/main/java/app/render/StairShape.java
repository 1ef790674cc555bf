// Stand-in for the host game's stair shapes.
package app.render;

public enum StairShape {
    STRAIGHT, INNER_LEFT, INNER_RIGHT, OUTER_LEFT, OUTER_RIGHT
}
