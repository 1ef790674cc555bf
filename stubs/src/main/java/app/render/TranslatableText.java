// Stand-in for the host game's translated text under its other name.
package app.render;

public class TranslatableText extends TranslatableComponent {
    public TranslatableText(String key, Object... args) { super(key, args); }
}
