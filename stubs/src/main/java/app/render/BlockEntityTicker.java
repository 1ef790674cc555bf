// Stand-in for the host game's block entity ticker: called each tick with the level, position, state and entity.
package app.render;

@FunctionalInterface
public interface BlockEntityTicker<T extends BlockEntity> {
    void tick(Level level, BlockPos pos, BlockState state, T blockEntity);
}
