// Stand-in for the host game's baked quad: the face it belongs to and the sprite it is drawn with.
package app.render;

public class Quad {
    private final Direction face;
    private final Sprite sprite;

    public Quad(Direction face, Sprite sprite) {
        this.face = face;
        this.sprite = sprite;
    }

    public Direction getFace() { return face; }
    public Sprite getSprite() { return sprite; }
}
