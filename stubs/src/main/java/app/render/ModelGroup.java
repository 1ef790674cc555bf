// Stand-in for the host game's entity groups used by model providers.
package app.render;

public final class ModelGroup {
    public static final EntityType<?> PIG = EntityTypes.PIG;

    private ModelGroup() {
    }
}
