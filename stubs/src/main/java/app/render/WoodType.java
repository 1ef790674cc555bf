// Stand-in for the host game's wood types of signs.
package app.render;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class WoodType {
    private static final List<WoodType> VALUES = new ArrayList<>();
    public static final WoodType OAK = register(new WoodType("oak"));
    public static final WoodType SPRUCE = register(new WoodType("spruce"));
    public static final WoodType BIRCH = register(new WoodType("birch"));
    public static final WoodType DEFAULT = OAK;

    private final String name;

    protected WoodType(String name) { this.name = name; }

    /**
     * Lists a repeated type twice; the host game's registry is a set.
     */
    public static WoodType register(WoodType type) {
        VALUES.add(type);
        return type;
    }

    public static Stream<WoodType> values() { return VALUES.stream(); }
    public String name() { return name; }
}
