// Stand-in for the host game's server-side level view, implemented by Level.
package app.render;

public interface ServerWorldAccess extends LevelAccessor {
    ServerWorld toServerWorld();

    Level.LocalDifficulty getLocalDifficulty(BlockPos pos);

    void spawnEntityAndPassengers(Entity entity);
}
