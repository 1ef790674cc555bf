// Stand-in for the host game's 4x4 matrix, over joml's.
package app.render;

public class Matrix4f extends org.joml.Matrix4f {
    public Matrix4f() {
    }

    public Matrix4f(org.joml.Matrix4fc m) {
        super(m);
    }
}
