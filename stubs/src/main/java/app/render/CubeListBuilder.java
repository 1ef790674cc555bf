// Stand-in for the host game's cube list builder: the boxes of one part with their texture offsets.
package app.render;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each added box with the texture offset and mirror flag set before it, so texOffs and
 * mirror must come before the addBox they apply to.
 */
public class CubeListBuilder {
    public final List<Box> boxes = new ArrayList<>();
    private int u, v;
    private boolean mirror;

    public static CubeListBuilder create() { return new CubeListBuilder(); }

    public CubeListBuilder texOffs(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public CubeListBuilder mirror() {
        this.mirror = true;
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
        return addBox(x, y, z, width, height, depth, CubeDeformation.NONE);
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation grow) {
        boxes.add(new Box(u, v, x, y, z, width, height, depth, grow, mirror));
        return this;
    }

    public record Box(int u, int v, float x, float y, float z, float width, float height, float depth, CubeDeformation grow, boolean mirror) {
        ModelPart.Cube bake(int texWidth, int texHeight) { return new ModelPart.Cube(this, texWidth, texHeight); }
    }
}
