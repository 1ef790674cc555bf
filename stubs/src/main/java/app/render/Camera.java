// Stand-in for the host game's camera: its rotation, which a caller sets.
package app.render;

import org.joml.Quaternionf;

public class Camera {
    private final Quaternionf rotation = new Quaternionf();

    public Quaternionf rotation() { return rotation; }
}
