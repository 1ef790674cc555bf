// Stand-in for the host game's particle: position, motion, age and colour, ticked and drawn as a camera-facing quad.
package app.render;

import java.util.Random;
import org.joml.Vector3f;

public class Particle {
    protected final Level level;
    protected final Random random = new Random();
    protected double xo, yo, zo;
    protected double x, y, z;
    protected double xd, yd, zd;
    protected int age;
    /**
     * This stub fixes the lifetime at 20 ticks, whereas the game's particle picks a random
     * lifetime in its constructor.
     */
    protected int lifetime = 20;
    /** Multiplies GRAVITY, the downward speed gained per tick. */
    protected float gravity;
    public static final double GRAVITY = 0.04;
    /** Friction: the motion is multiplied by it each tick. */
    protected float speed = 0.98F;
    protected boolean hasPhysics = true;
    protected boolean removed;
    protected float quadSize = 0.1F;
    protected float rCol = 1.0F, gCol = 1.0F, bCol = 1.0F, alpha = 1.0F;
    protected Sprite sprite;

    public Particle(Level level, double x, double y, double z) {
        this.level = level;
        setPos(x, y, z);
        this.xo = x;
        this.yo = y;
        this.zo = z;
    }

    public Particle(Level level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        // Motion is stored exactly as given, whereas the game's seven-argument constructor adds
        // random spread and rescales it.
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    public ParticleRenderType getRenderType() { return ParticleRenderType.PARTICLE_SHEET_OPAQUE; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        if (age++ >= lifetime) {
            remove();
            return;
        }
        yd -= GRAVITY * gravity;
        // Moving only shifts the position here and ignores hasPhysics, whereas the game's particle
        // collides with blocks and slows sideways motion on the ground.
        move(xd, yd, zd);
        xd *= speed;
        yd *= speed;
        zd *= speed;
    }

    public void move(double dx, double dy, double dz) { setPos(x + dx, y + dy, z + dz); }
    public void remove() { removed = true; }
    public boolean isAlive() { return !removed; }

    /** Packed light at the particle's block: block light in bits 0-7, sky light in bits 16-23. */
    public int getLightColor(float partialTicks) {
        return LightUtil.getPackedLight(level, new BlockPos(x, y, z));
    }

    public float getQuadSize(float partialTicks) { return quadSize; }
    public float getFadeScale(float partialTicks) { return alpha; }

    public void setSprite(Sprite sprite) { this.sprite = sprite; }
    public void setSprite(SpriteSet set) { if (!removed) setSprite(set.get(age, lifetime)); }
    public void pickSprite(SpriteSet set) { setSprite(set.get(random)); }

    /** Draws a quad of getQuadSize around the interpolated position, turned to face the camera. */
    public void render(VertexConsumer buffer, Camera camera, float partialTicks) {
        float px = (float) (xo + (x - xo) * partialTicks);
        float py = (float) (yo + (y - yo) * partialTicks);
        float pz = (float) (zo + (z - zo) * partialTicks);
        float size = getQuadSize(partialTicks);
        float a = getFadeScale(partialTicks);
        int light = getLightColor(partialTicks);
        float[][] corners = {{-1, -1, 1, 1}, {-1, 1, 1, 0}, {1, 1, 0, 0}, {1, -1, 0, 1}};
        for (float[] c : corners) {
            Vector3f v = camera.rotation().transform(new Vector3f(c[0], c[1], 0)).mul(size).add(px, py, pz);
            float u = sprite == null ? c[2] : sprite.getU0() + (sprite.getU1() - sprite.getU0()) * c[2];
            float w = sprite == null ? c[3] : sprite.getV0() + (sprite.getV1() - sprite.getV0()) * c[3];
            buffer.vertex(v.x, v.y, v.z).uv(u, w).color(rCol, gCol, bCol, a).light(light).endVertex();
        }
    }
}
