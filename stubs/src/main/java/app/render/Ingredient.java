// Stand-in for the host game's recipe ingredient, shown by its name.
package app.render;

public class Ingredient {
    private final Component name;

    public Ingredient(Component name) { this.name = name; }

    public Component getName() { return name; }
}
