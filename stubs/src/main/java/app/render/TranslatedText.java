// Stand-in for the host game's translated text under its other name.
package app.render;

public class TranslatedText extends TranslatableComponent {
    public TranslatedText(String key, Object... args) { super(key, args); }
}
