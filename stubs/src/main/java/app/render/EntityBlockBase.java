// Stand-in for the host game's base of blocks that carry a block entity.
package app.render;

import javax.annotation.Nullable;

public abstract class EntityBlockBase extends Block {
    protected EntityBlockBase(BlockBehaviour.Properties properties) {
        super(properties);
    }


    /** The ticker when the checked type is the expected one, otherwise null. */
    @Nullable
    @SuppressWarnings("unchecked")
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> createTickerHelper(BlockEntityType<A> checkType, BlockEntityType<E> expectedType, BlockEntityTicker<? super E> ticker) {
        return expectedType == checkType ? (BlockEntityTicker<A>) ticker : null;
    }
}
