// Stand-in for the host game's formatted character sequence: a line of text ready to draw.
package app.render;

public interface FormattedCharSequence {
    FormattedCharSequence EMPTY = () -> "";

    String getString();

    static FormattedCharSequence forward(String text) { return () -> text; }
}
