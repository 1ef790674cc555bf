// Stand-in for the host game's mutable text component: appends siblings and changes its style.
package app.render;

public class MutableComponent extends Component {
    protected MutableComponent(String text, String key, Object[] args) { super(text, key, args); }

    public MutableComponent append(String text) { return append(new TextComponent(text)); }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent withStyle(ChatFormat format) { return setStyle(style.withColor(format)); }
}
