/*
 * Client-side particle that draws a baked orb model, not a sprite, for 30 ticks with no gravity.
 * Each frame takes progress from age plus tickDelta over lifetime. It builds alpha, spin angle,
 * scale, offset and packed light from the static long fields, each XORed with the same mask and
 * read as float, double or int bits. Drawing uses its own pose stack, starting from the camera
 * rotation, and its own buffer source, which is flushed before render returns. The Factory makes
 * one orb per spawn request.
 */
package app.render;

public class GlowOrbEntity extends Particle {
    private final Model model;
    private final TextureUploader renderType = TextureUploader.forTexture(TextureLocations.GLOW_ORB);
    /**
     * These static volatile fields are shared by every orb. They hold bit patterns and are only
     * useful once XORed with the mask in render.
     */
    public static volatile long baseOffset;
    public static volatile long amplitude;
    public static volatile long frequency;
    public static volatile long spinSpeed;
    public static volatile long heightOffset;
    public static volatile long scale;
    public static volatile long tiltA;
    public static volatile long tiltB;
    public static volatile long lightLevel;

    static {
        baseOffset = 4388264625802818529L;
        amplitude = 4388264625832951596L;
        frequency = 4388264624913805559L;
        spinSpeed = 4388264624961191724L;
        heightOffset = 4388264624946904876L;
        scale = -4388264624912367828L;
        tiltA = -9000546250471276756L;
        tiltB = 224686770479922988L;
        lightLevel = 4388264625995481052L;
    }

    public GlowOrbEntity(ClientWorld world, double x, double y, double z) {
        super(world, x, y, z);
        this.model = new OrbModel(Client.getInstance().getEntityModels().bakeLayer(PartKey.GLOW_ORB));
        gravity = 0f;
        lifetime = 30;
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.CUSTOM;
    }

    @Override
    public void render(VertexConsumer buffer, Camera camera, float tickDelta) {
        // Example: age 15, tickDelta 0.5 and lifetime 30 give progress 15.5 / 30 ≈ 0.517. It runs
        // from 0 toward 1 over the particle's life.
        float progress = (age + tickDelta) / lifetime;
        // Alpha is a + b·sin(progress·f). Each of the three factors is the low 32 bits of its
        // field after the XOR, read as a float.
        float alpha = Float.intBitsToFloat((int)(GlowOrbEntity.baseOffset ^ 0x3ce63f6d642f7f2cL)) + Float.intBitsToFloat((int)(GlowOrbEntity.amplitude ^ 0x3ce63f6d642f7f2cL)) * MathHelper.sin(progress * Float.intBitsToFloat((int)(GlowOrbEntity.frequency ^ 0x3ce63f6d642f7f2cL)));
        PoseStack matrices = new PoseStack();
        // Applying the camera rotation first keeps the model turned toward the viewer.
        matrices.mulPose(camera.rotation());
        matrices.mulPose(Vec3.Z_AXIS.rotationDegrees(Float.intBitsToFloat((int)(GlowOrbEntity.spinSpeed ^ 0x3ce63f6d642f7f2cL)) * progress - Float.intBitsToFloat((int)(GlowOrbEntity.heightOffset ^ 0x3ce63f6d642f7f2cL))));
        // The same decoded factor scales x and y, while z stays at 1.
        matrices.scale(Float.intBitsToFloat((int)(GlowOrbEntity.scale ^ 0x3ce63f6d642f7f2cL)), Float.intBitsToFloat((int)(GlowOrbEntity.scale ^ 0x3ce63f6d642f7f2cL)), 1f);
        // Unlike the float fields, the offsets use all 64 bits after the XOR, read as doubles.
        matrices.translate(0.0, Double.longBitsToDouble(GlowOrbEntity.tiltA ^ 0x3ce63f6d642f7f2cL), Double.longBitsToDouble(GlowOrbEntity.tiltB ^ 0x3ce63f6d642f7f2cL));
        BufferSources.Immediate bufferSource = Client.getInstance().renderBuffers().bufferSource();
        // Replaces the buffer passed in, so the caller's consumer is not written to.
        buffer = bufferSource.getBuffer(renderType);
        // Packed light is the low 32 bits of lightLevel after the XOR. Colour stays white and only
        // alpha varies.
        model.renderToBuffer(matrices, buffer, (int)(GlowOrbEntity.lightLevel ^ 0x3ce63f6d642f7f2cL), Overlay.NO_OVERLAY, 1f, 1f, 1f, alpha);
        bufferSource.endBatch();
    }

    public static class Factory implements ParticleFactory<SimpleParticleType> {
        @Override
        public Particle create(SimpleParticleType type, ClientWorld world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            // Velocity arguments are ignored; the orb spawns at the given position only.
            return new GlowOrbEntity(world, x, y, z);
        }
    }
}
