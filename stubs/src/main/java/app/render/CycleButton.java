// Stand-in for the host game's cycling button: each press moves to the next value and reports it.
package app.render;

import java.util.List;
import java.util.function.Function;

public class CycleButton<T> extends Button {
    private final Component label;
    private final Function<T, Component> names;
    private final List<T> values;
    private final OnValueChange<T> onChange;
    private T value;

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    private CycleButton(int x, int y, int width, int height, Component label, Function<T, Component> names, List<T> values, T value, OnValueChange<T> onChange) {
        super(x, y, width, height, label, null);
        this.label = label;
        this.names = names;
        this.values = values;
        this.onChange = onChange;
        setValue(value);
    }

    public static <T> Builder<T> builder(Function<T, Component> names) { return new Builder<>(names); }

    public T getValue() { return value; }

    public void setValue(T value) {
        this.value = value;
        this.message = new TextComponent(label.getString() + ": " + names.apply(value).getString());
    }

    @Override
    public void onPress() {
        // Always steps forward through the values; the host game's button steps backward instead
        // while Shift is held.
        setValue(values.get((values.indexOf(value) + 1) % values.size()));
        onChange.onValueChange(this, value);
    }

    public static class Builder<T> {
        private final Function<T, Component> names;
        private List<T> values = List.of();
        private T initial;

        Builder(Function<T, Component> names) { this.names = names; }

        @SafeVarargs
        public final Builder<T> withValues(T... values) {
            this.values = List.of(values);
            return this;
        }

        public Builder<T> withInitialValue(T value) {
            this.initial = value;
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component label, OnValueChange<T> onChange) {
            return new CycleButton<>(x, y, width, height, label, names, values, initial == null ? values.get(0) : initial, onChange);
        }
    }
}
