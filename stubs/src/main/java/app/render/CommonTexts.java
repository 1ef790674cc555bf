// Stand-in for the host game's shared text components under their other name.
package app.render;

public class CommonTexts extends CommonComponents {
    private CommonTexts() {}
}
