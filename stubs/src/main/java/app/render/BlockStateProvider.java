// Stand-in for the host game's block state provider: gives one fixed state wherever it is asked.
package app.render;

import com.mojang.serialization.Codec;
import java.util.Random;

public class BlockStateProvider {
    /** Written as the block's registry id; reads back that block's default state. */
    public static final Codec<BlockStateProvider> CODEC = BlockState.CODEC.xmap(BlockStateProvider::new, p -> p.state);

    private final BlockState state;

    public BlockStateProvider(BlockState state) {
        this.state = state;
    }

    public static BlockStateProvider of(Block block) {
        return new BlockStateProvider(block.getDefaultState());
    }

    public BlockState getBlockState(Random random, BlockPos pos) {
        return state;
    }
}
