// Stand-in for the host game's sign block entity: four lines of text (raw and filtered), a dye colour and a glow flag.
package app.render;

import java.util.Arrays;
import java.util.function.Function;

public class SignBlockEntity extends BlockEntity {
    public static final BlockEntityType<SignBlockEntity> TYPE = new BlockEntityType<>(SignBlockEntity::new);
    private final Component[] messages = new Component[4];
    private final Component[] filteredMessages = new Component[4];
    private DyeColor color = DyeColor.BLACK;
    private boolean glowingText;

    public SignBlockEntity(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
        Arrays.fill(messages, TextComponent.EMPTY);
        Arrays.fill(filteredMessages, TextComponent.EMPTY);
    }

    public void setMessage(int line, Component message) { setMessage(line, message, message); }

    public void setMessage(int line, Component message, Component filtered) {
        messages[line] = message;
        filteredMessages[line] = filtered;
    }

    /** Each line, filtered or raw as asked, turned into a drawable line by the given function. */
    public FormattedCharSequence[] getRenderMessages(boolean filtered, Function<Component, FormattedCharSequence> toLine) {
        Component[] source = filtered ? filteredMessages : messages;
        FormattedCharSequence[] lines = new FormattedCharSequence[source.length];
        for (int i = 0; i < source.length; i++) lines[i] = toLine.apply(source[i]);
        return lines;
    }

    public DyeColor getColor() { return color; }
    public void setColor(DyeColor color) { this.color = color; }
    public boolean hasGlowingText() { return glowingText; }
    public void setHasGlowingText(boolean glowingText) { this.glowingText = glowingText; }
}
