// Stand-in for the host game's advancement frame kinds.
package app.render;

/**
 * Only a name is kept here; the game's frame types also carry a texture index, a chat colour and a
 * display name.
 */
public enum FrameType {
    TASK("task"),
    CHALLENGE("challenge"),
    GOAL("goal");

    private final String name;

    FrameType(String name) { this.name = name; }

    public String getName() { return name; }

    public static FrameType byName(String name) {
        for (FrameType type : values()) if (type.name.equals(name)) return type;
        throw new IllegalArgumentException("Unknown frame type: " + name);
    }
}
