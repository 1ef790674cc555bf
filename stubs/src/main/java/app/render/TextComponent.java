// Stand-in for the host game's literal text component.
package app.render;

public class TextComponent extends MutableComponent {
    public static final TextComponent EMPTY = new TextComponent("");

    public TextComponent(String text) { super(text, null, new Object[0]); }

    public String getText() { return text; }
}
