// Stand-in for the host game's shape helpers: making boxes and testing face occlusion.
package app.render;

import java.util.List;

public class ShapeUtil {
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return new VoxelShape(List.of(new Box(x1, y1, z1, x2, y2, z2))); }

    public static VoxelShape block() { return VoxelShape.block(); }

    /**
     * True when the face of {@code shape} on side {@code dir} and the face of {@code neighbor} on
     * the opposite side together cover the whole shared face, sampled on a 16 by 16 grid.
     */
    public static boolean blockOccludes(VoxelShape shape, VoxelShape neighbor, Direction dir) {
        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 16; j++) {
                double u = (i + 0.5D) / 16.0D, v = (j + 0.5D) / 16.0D;
                if (!touches(shape, dir, u, v) && !touches(neighbor, dir.getOpposite(), u, v)) return false;
            }
        }
        return true;
    }

    private static boolean touches(VoxelShape shape, Direction side, double u, double v) {
        for (Box b : shape.toBoxes()) {
            boolean atSide = switch (side) {
                case DOWN -> b.minY <= 0; case UP -> b.maxY >= 1;
                case NORTH -> b.minZ <= 0; case SOUTH -> b.maxZ >= 1;
                case WEST -> b.minX <= 0; case EAST -> b.maxX >= 1;
            };
            if (!atSide) continue;
            boolean inside = switch (side.getAxis()) {
                case X -> u > b.minY && u < b.maxY && v > b.minZ && v < b.maxZ;
                case Y -> u > b.minX && u < b.maxX && v > b.minZ && v < b.maxZ;
                case Z -> u > b.minX && u < b.maxX && v > b.minY && v < b.maxY;
            };
            if (inside) return true;
        }
        return false;
    }
}
