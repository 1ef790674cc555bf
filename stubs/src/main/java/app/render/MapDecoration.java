// Stand-in for the host game's map decoration: an icon type, position and rotation on the map, and an optional name.
package app.render;

import javax.annotation.Nullable;

public class MapDecoration {
    private final byte type;
    private final byte x;
    private final byte y;
    private final byte rotation;
    @Nullable
    private final Component name;
    private final boolean visible;

    public MapDecoration(int type, int x, int y, int rotation, @Nullable Component name, boolean visible) {
        this.type = (byte) type;
        this.x = (byte) x;
        this.y = (byte) y;
        this.rotation = (byte) rotation;
        this.name = name;
        this.visible = visible;
    }

    public byte getType() { return type; }
    public byte getX() { return x; }
    public byte getY() { return y; }
    public byte getRotation() { return rotation; }
    @Nullable
    public Component getName() { return name; }
    public boolean isVisible() { return visible; }
}
