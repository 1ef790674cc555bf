// Stand-in for the host game's text under its other name; Component implements it.
package app.render;

public interface Text {
    String getString();
}
