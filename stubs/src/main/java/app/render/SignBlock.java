// Stand-in for the host game's sign block of one wood type.
package app.render;

public class SignBlock extends Block {
    private final WoodType type;

    public SignBlock(BlockBehaviour.Properties properties, WoodType type) {
        super(properties);
        this.type = type;
    }

    public WoodType type() { return type; }
}
