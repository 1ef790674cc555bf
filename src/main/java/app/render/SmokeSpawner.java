package app.render;

/**
 * Puffs of smoke above a block whose {@link TileBlockEntity} is being emptied: one per occupied
 * slot, and at least one.
 */
public final class SmokeSpawner {
    private SmokeSpawner() {
    }

    public static void spawnParticles(World world, BlockPos pos, TileBlockEntity entity) {
        int puffs = Math.max(1, (int) entity.getItems().stream().filter(s -> !s.isEmpty()).count());
        for (int i = 0; i < puffs; i++) {
            double x = pos.getX() + world.random.nextDouble();
            double z = pos.getZ() + world.random.nextDouble();
            world.addParticle(ParticleTypes.SMOKE, x, pos.getY() + 1.0D, z, 0.0D, 0.05D, 0.0D);
        }
    }
}
