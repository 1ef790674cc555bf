// Stand-in for the host game's writable level view, implemented by Level.
package app.render;

import javax.annotation.Nullable;

/**
 * Level writes: block placement, build-height checks, tick scheduling, sounds and game events.
 */
public interface LevelAccessor extends CollisionGetter {
    boolean setBlock(BlockPos pos, BlockState state, int flags);

    boolean isOutsideBuildHeight(BlockPos pos);

    default boolean isEmptyBlock(BlockPos pos) { return getBlockState(pos).isAir(); }

    void scheduleTick(BlockPos pos, Fluid fluid, int delay);

    void scheduleTick(BlockPos pos, Block block, int delay);

    void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

    void gameEvent(@Nullable Entity entity, GameEvent event, BlockPos pos);
}
