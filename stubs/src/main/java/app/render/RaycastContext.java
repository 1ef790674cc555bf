// Stand-in for the host game's ray-cast request under its other name; all behaviour is in ClipContext.
package app.render;

import javax.annotation.Nullable;

public class RaycastContext extends ClipContext {
    public RaycastContext(Vec3 from, Vec3 to, ShapeType block, ClipContext.Fluid fluid, @Nullable Entity entity) { super(from, to, block, fluid, entity); }

    public interface FluidHandling {
        ClipContext.Fluid NONE = ClipContext.Fluid.NONE;
        ClipContext.Fluid SOURCE_ONLY = ClipContext.Fluid.SOURCE_ONLY;
        ClipContext.Fluid ANY = ClipContext.Fluid.ANY;
    }
}
