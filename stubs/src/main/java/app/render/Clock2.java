// Stand-in for the host game's text renderer, other name of Font.
package app.render;

public class Clock2 extends Font {
}
