// Stand-in for the host game's recipe types: a named kind of recipe.
package app.render;

public final class RecipeType {
    public static final RecipeType BLASTING = new RecipeType("blasting");

    private final String name;

    private RecipeType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
