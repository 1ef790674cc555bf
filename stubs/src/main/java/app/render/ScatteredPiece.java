// Stand-in for the host game's scattered structure piece: an oriented box that places blocks by piece-local coordinates.
package app.render;

import java.util.Random;

public abstract class ScatteredPiece {
    private static final Direction[] HORIZONTAL = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

    protected final StructurePieceType type;
    protected final Direction facing;
    protected int minX, minY, minZ, maxX, maxY, maxZ;
    /** The height the piece was moved to by adjustToAverageHeight, or -1 before that. */
    protected int hPos = -1;

    protected ScatteredPiece(StructurePieceType type, int x, int y, int z, int width, int height, int depth, Direction facing) {
        this.type = type;
        this.facing = facing;
        boolean alongZ = facing == Direction.NORTH || facing == Direction.SOUTH;
        setBox(x, y, z, x + (alongZ ? width : depth) - 1, y + height - 1, z + (alongZ ? depth : width) - 1);
    }

    protected ScatteredPiece(StructurePieceType type, NbtCompound nbt) {
        this.type = type;
        this.facing = HORIZONTAL[nbt.getInt("O")];
        this.hPos = nbt.getInt("HPos");
        setBox(nbt.getInt("BB0"), nbt.getInt("BB1"), nbt.getInt("BB2"), nbt.getInt("BB3"), nbt.getInt("BB4"), nbt.getInt("BB5"));
    }

    private void setBox(int x0, int y0, int z0, int x1, int y1, int z1) {
        minX = x0; minY = y0; minZ = z0; maxX = x1; maxY = y1; maxZ = z1;
    }

    public BlockBox getBoundingBox() {
        return new BlockBox(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public NbtCompound toNbt(StructureContext context) {
        NbtCompound nbt = new NbtCompound();
        nbt.putString("id", type.id);
        writeNbt(context, nbt);
        return nbt;
    }

    protected void writeNbt(StructureContext context, NbtCompound nbt) {
        // The facing is saved as its index in north, east, south, west order and the box as six
        // keys BB0 to BB5, whereas the game numbers facings south, west, north, east and saves the
        // box as one BB int array.
        int[] box = {minX, minY, minZ, maxX, maxY, maxZ};
        for (int i = 0; i < box.length; i++) {
            nbt.putInt("BB" + i, box[i]);
        }
        nbt.putInt("O", java.util.Arrays.asList(HORIZONTAL).indexOf(facing));
        nbt.putInt("HPos", hPos);
    }

    public abstract void generate(StructureWorldAccess world, StructureAccessor structureAccessor, ChunkGenerator chunkGenerator, Random random, BlockBox box, ChunkPos chunkPos, BlockPos pivot);

    public static Direction getRandomHorizontalDirection(Random random) {
        return HORIZONTAL[random.nextInt(HORIZONTAL.length)];
    }

    /**
     * Moves the piece once so its floor sits deltaY above the average surface height of the
     * columns the box holds; false when the box holds none of them.
     */
    protected boolean adjustToAverageHeight(StructureWorldAccess world, BlockBox box, int deltaY) {
        if (hPos >= 0) {
            return true;
        }
        int sum = 0;
        int count = 0;
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                if (x >= box.minX && x <= box.maxX && z >= box.minZ && z <= box.maxZ) {
                    sum += world.getTopY(Heightmap.Types.WORLD_SURFACE_WG, x, z);
                    count++;
                }
            }
        }
        if (count == 0) {
            return false;
        }
        hPos = sum / count;
        int dy = hPos - minY + deltaY;
        minY += dy;
        maxY += dy;
        return true;
    }

    protected BlockPos offsetPos(int x, int y, int z) {
        return new BlockPos(applyX(x, z), minY + y, applyZ(x, z));
    }

    private int applyX(int x, int z) {
        if (facing == Direction.WEST) return maxX - z;
        if (facing == Direction.EAST) return minX + z;
        return minX + x;
    }

    private int applyZ(int x, int z) {
        if (facing == Direction.NORTH) return maxZ - z;
        if (facing == Direction.SOUTH) return minZ + z;
        return minZ + x;
    }

    /** Turns a piece-local horizontal facing into the world one, and swaps stair corners where the mapping mirrors. */
    private BlockState orient(BlockState state) {
        // Only the horizontal facing and the stair shape are turned here, whereas the game mirrors
        // and rotates the whole state through each block's own rules, so axis, six-way facing and
        // similar properties keep their piece-local values in this stub.
        if (state.hasProperty(Properties.HORIZONTAL_FACING)) {
            Direction local = state.getValue(Properties.HORIZONTAL_FACING);
            int wx = applyX(local.getStepX(), local.getStepZ()) - applyX(0, 0);
            int wz = applyZ(local.getStepX(), local.getStepZ()) - applyZ(0, 0);
            for (Direction d : HORIZONTAL) {
                if (d.getStepX() == wx && d.getStepZ() == wz) {
                    state = state.with(Properties.HORIZONTAL_FACING, d);
                }
            }
        }
        if ((facing == Direction.NORTH || facing == Direction.EAST) && state.hasProperty(Properties.STAIR_SHAPE)) {
            StairShape shape = state.getValue(Properties.STAIR_SHAPE);
            StairShape swapped = switch (shape) {
                case OUTER_LEFT -> StairShape.OUTER_RIGHT;
                case OUTER_RIGHT -> StairShape.OUTER_LEFT;
                case INNER_LEFT -> StairShape.INNER_RIGHT;
                case INNER_RIGHT -> StairShape.INNER_LEFT;
                default -> shape;
            };
            state = state.with(Properties.STAIR_SHAPE, swapped);
        }
        return state;
    }

    protected BlockState getBlockAt(StructureWorldAccess world, int x, int y, int z, BlockBox box) {
        BlockPos pos = offsetPos(x, y, z);
        return box.contains(pos) ? world.getBlockState(pos) : Blocks.AIR.getDefaultState();
    }

    protected void addBlock(StructureWorldAccess world, BlockState state, int x, int y, int z, BlockBox box) {
        BlockPos pos = offsetPos(x, y, z);
        if (box.contains(pos)) {
            // Unlike the game, this places the block without scheduling a fluid tick or marking
            // the position for shape post-processing.
            world.setBlockState(pos, orient(state), 2);
        }
    }

    /** Fills the local cuboid: outline on its faces, inside elsewhere; with cantReplaceAir, air cells stay. */
    protected void fillWithOutline(StructureWorldAccess world, BlockBox box, int x0, int y0, int z0, int x1, int y1, int z1, BlockState outline, BlockState inside, boolean cantReplaceAir) {
        for (int y = y0; y <= y1; y++) {
            for (int x = x0; x <= x1; x++) {
                for (int z = z0; z <= z1; z++) {
                    if (cantReplaceAir && getBlockAt(world, x, y, z, box).isAir()) {
                        continue;
                    }
                    boolean face = y == y0 || y == y1 || x == x0 || x == x1 || z == z0 || z == z1;
                    addBlock(world, face ? outline : inside, x, y, z, box);
                }
            }
        }
    }

    /** Places the state at the local cell and downwards through air and liquid until ground or the world bottom. */
    protected void fillDownwards(StructureWorldAccess world, BlockState state, int x, int y, int z, BlockBox box) {
        BlockPos pos = offsetPos(x, y, z);
        if (!box.contains(pos)) {
            return;
        }
        while (pos.getY() > world.getBottomY() && (world.getBlockState(pos).isAir() || world.getBlockState(pos).getMaterial().isLiquid())) {
            world.setBlockState(pos, orient(state), 2);
            pos = pos.down();
        }
    }
}
