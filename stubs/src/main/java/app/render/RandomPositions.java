// Stand-in for the host game's random walk targets: a random column near the mob, at the highest open cell with ground below within the vertical range.
package app.render;

import java.util.Random;

import javax.annotation.Nullable;

public final class RandomPositions {
    private static final int ATTEMPTS = 10;

    @Nullable
    public static Vec3 findTarget(Entity mob, int horizontal, int vertical) {
        Random random = mob.getRandom();
        BlockPos origin = new BlockPos(mob.getX(), mob.getY(), mob.getZ());
        for (int i = 0; i < ATTEMPTS; i++) {
            int x = origin.getX() + random.nextInt(2 * horizontal + 1) - horizontal;
            int z = origin.getZ() + random.nextInt(2 * horizontal + 1) - horizontal;
            for (int y = origin.getY() + vertical; y >= origin.getY() - vertical; y--) {
                BlockPos pos = new BlockPos(x, y, z);
                if (mob.level.getBlockState(pos).isAir() && !mob.level.getBlockState(pos.down()).isAir()) {
                    return new Vec3(x + 0.5, y, z + 0.5);
                }
            }
        }
        return null;
    }
}
