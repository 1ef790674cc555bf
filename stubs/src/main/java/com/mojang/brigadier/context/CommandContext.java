// Stand-in for brigadier's CommandContext: the source, the input and the parsed arguments.
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext<S>(S getSource, String getInput, Map<String, Object> arguments) {
    public <V> V getArgument(String name, Class<V> type) {
        Object value = arguments.get(name);
        if (!type.isInstance(value)) throw new IllegalArgumentException("No argument '" + name + "' of " + type + " on this command");
        return type.cast(value);
    }
}
