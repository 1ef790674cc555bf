// Stand-in for the host game's explosion rules of an exploding entity, which may adjust resistance and veto breaking.
package app.render;

import java.util.Optional;

public class EntityExplosionBehavior extends ExplosionBehavior {
    private final Entity entity;

    public EntityExplosionBehavior(Entity entity) { this.entity = entity; }

    @Override
    public Optional<Float> getBlastResistance(Explosion explosion, BlockGetter world, BlockPos pos, BlockState state, FluidState fluid) {
        return super.getBlastResistance(explosion, world, pos, state, fluid)
            .map(r -> entity.getEffectiveExplosionResistance(explosion, world, pos, state, fluid, r));
    }

    @Override
    public boolean canDestroyBlock(Explosion explosion, BlockGetter world, BlockPos pos, BlockState state, float power) {
        return entity.canExplosionDestroyBlock(explosion, world, pos, state, power);
    }
}
