// Stand-in for the host game's block entity type: a factory and the blocks it belongs to.
package app.render;

import java.util.Set;

public class BlockEntityType<T extends BlockEntity> {
    /**
     * Built with no valid blocks in this stub, unlike the game, which lists each type's blocks.
     */
    public static final BlockEntityType<BlastFurnaceBlockEntity> BLAST_FURNACE = new BlockEntityType<>(BlastFurnaceBlockEntity::new);
    public static final BlockEntityType<SignBlockEntity> SIGN = new BlockEntityType<>(SignBlockEntity::new);
    private final Factory<? extends T> factory;
    private final Set<Block> validBlocks;

    public BlockEntityType(Factory<? extends T> factory, Block... validBlocks) {
        this.factory = factory;
        this.validBlocks = Set.of(validBlocks);
    }

    public T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }

    @FunctionalInterface
    public interface Factory<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
