// Stand-in for the host game's ray-cast request: from, to, which block shapes and which fluids stop it.
package app.render;

import javax.annotation.Nullable;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final ShapeType block;
    private final Fluid fluid;

    /**
     * Ignores the entity, which the game's ClipContext turns into its collision context.
     */
    public ClipContext(Vec3 from, Vec3 to, ShapeType block, Fluid fluid, @Nullable Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
    }

    public Vec3 getFrom() { return from; }
    public Vec3 getTo() { return to; }
    public ShapeType getBlock() { return block; }
    public Fluid getFluid() { return fluid; }

    public enum ShapeType {
        COLLIDER, OUTLINE
    }

    public enum Fluid {
        NONE, SOURCE_ONLY, ANY;

        public boolean canPick(FluidState state) { return this == ANY ? !state.isEmpty() : this == SOURCE_ONLY && state.isSource(); }
    }
}
