// Stand-in for the host game's shared block-state properties.
package app.render;

public class BlockStateProperties {
    public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");
    public static final DirectionProperty HORIZONTAL_FACING = DirectionProperty.create("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    public static final Property<StairShape> STAIR_SHAPE = Property.ofEnum("shape", StairShape.class);
    public static final Property<SlabType> SLAB_TYPE = Property.ofEnum("type", SlabType.class);
    public static final Property<Integer> VALUE = Property.integer("value", 0, 25);
}
