// Stand-in for the host game's standing sign block, turned in 16 steps of 22.5 degrees.
package app.render;

public class ChestTypeMarker extends SignBlock {
    public static final Property<Integer> ROTATION = Property.integer("rotation", 0, 15);

    public ChestTypeMarker(BlockBehaviour.Properties properties, WoodType type) { super(properties, type); }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(ROTATION); }
}
