// Stand-in for the host game's 3x3 (normal) matrix, over joml's.
package app.render;

public class Matrix3f extends org.joml.Matrix3f {
    public Matrix3f() {
    }

    public Matrix3f(org.joml.Matrix3fc m) {
        super(m);
    }
}
