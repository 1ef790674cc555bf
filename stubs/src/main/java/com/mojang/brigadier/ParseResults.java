// Stand-in for brigadier's ParseResults: how far a command line parsed, what it bound, and why it stopped.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.List;
import java.util.Map;

/** nodes: each node the parse went through with the input range [start, end) it took; error: null when the whole line parsed. */
public record ParseResults<S>(S getSource, String getInput, List<ParsedNode<S>> getNodes, Map<String, Object> arguments, CommandSyntaxException getError) {
    public record ParsedNode<S>(CommandNode<S> node, int start, int end) {}

    public CommandContext<S> getContext() { return new CommandContext<>(getSource, getInput, arguments); }
}
