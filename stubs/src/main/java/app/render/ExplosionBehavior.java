// Stand-in for the host game's default explosion rules: blast resistance of a block and its fluid, and whether a block may break.
package app.render;

import java.util.Optional;

public class ExplosionBehavior {
    public Optional<Float> getBlastResistance(Explosion explosion, BlockGetter world, BlockPos pos, BlockState state, FluidState fluid) {
        if (state.isAir() && fluid.isEmpty()) return Optional.empty();
        return Optional.of(Math.max(state.getBlock().getBlastResistance(), fluid.getBlastResistance()));
    }

    public boolean canDestroyBlock(Explosion explosion, BlockGetter world, BlockPos pos, BlockState state, float power) { return true; }
}
