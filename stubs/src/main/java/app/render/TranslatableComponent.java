// Stand-in for the host game's translated text component: a key and its arguments.
package app.render;

public class TranslatableComponent extends MutableComponent {
    public TranslatableComponent(String key, Object... args) { super(null, key, args); }

    public String getKey() { return key; }

    public Object[] getArgs() { return args; }
}
