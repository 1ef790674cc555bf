// Stand-in for the host game's sprite set of a particle type: sprites picked by age or at random.
package app.render;

import java.util.List;
import java.util.Random;

public class SpriteSet {
    private final List<Sprite> sprites;

    public SpriteSet(List<Sprite> sprites) { this.sprites = sprites; }

    /** The sprite for this point of the lifetime: the first at age 0, the last at the end. */
    public Sprite get(int age, int lifetime) { return sprites.get(age * (sprites.size() - 1) / Math.max(lifetime, 1)); }
    public Sprite get(Random random) { return sprites.get(random.nextInt(sprites.size())); }
}
