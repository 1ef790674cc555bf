// Stand-in for brigadier's CommandDispatcher: a command tree that parses, executes and suggests typed lines.
package com.mojang.brigadier;

import com.mojang.brigadier.ParseResults.ParsedNode;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }

    public int execute(String input, S source) throws CommandSyntaxException { return execute(parse(input, source)); }

    /**
     * Runs only the last parsed node's command and returns its result; brigadier's execute also
     * follows redirects and forks and adds up their results.
     */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.getError() != null) throw parse.getError();
        List<ParsedNode<S>> nodes = parse.getNodes();
        Command<S> command = nodes.get(nodes.size() - 1).node().getCommand();
        if (command == null) throw new CommandSyntaxException(new LiteralMessage("Unknown or incomplete command"), parse.getInput(), parse.getInput().length());
        return command.run(parse.getContext());
    }

    /** Tries the children a source may use, literals first; of failed tries, the one that got furthest gives the error. */
    public ParseResults<S> parse(String input, S source) {
        return parseChildren(root, new StringReader(input), source, new ArrayList<>(), new LinkedHashMap<>());
    }

    private ParseResults<S> parseChildren(CommandNode<S> node, StringReader reader, S source, List<ParsedNode<S>> nodes, Map<String, Object> arguments) {
        int start = reader.getCursor();
        ParseResults<S> best = null;
        // Tries every usable child in turn; brigadier first reads the next word and, if it names a
        // literal child, tries only that literal, else only the argument children.
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            List<ParsedNode<S>> path = new ArrayList<>(nodes);
            Map<String, Object> args = new LinkedHashMap<>(arguments);
            ParseResults<S> attempt;
            try {
                if (child.isLiteral()) {
                    if (!reader.readWord().equals(child.getName())) continue;
                } else {
                    args.put(child.getName(), child.getType().parse(reader));
                }
                if (reader.canRead() && reader.peek() != ' ') throw reader.error("Expected whitespace to end one argument, but found trailing data");
                path.add(new ParsedNode<>(child, start, reader.getCursor()));
                if (!reader.canRead()) return new ParseResults<>(source, reader.getString(), path, args, null);
                reader.skip();
                attempt = parseChildren(child, reader, source, path, args);
                if (attempt.getError() == null) return attempt;
            } catch (CommandSyntaxException e) {
                attempt = new ParseResults<>(source, reader.getString(), nodes, arguments, e);
            }
            if (best == null || attempt.getError().getCursor() > best.getError().getCursor()) best = attempt;
        }
        if (best != null) return best;
        String message = node == root ? "Unknown command" : "Incorrect argument for command";
        return new ParseResults<>(source, reader.getString(), nodes, arguments, new CommandSyntaxException(new LiteralMessage(message), reader.getString(), start));
    }

    /** Suggests for the word at the end of the input: the last parsed word if nothing follows it, otherwise the next one. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.getInput();
        List<ParsedNode<S>> nodes = parse.getNodes();
        int n = nodes.size();
        boolean inLast = n > 0 && nodes.get(n - 1).end() == input.length();
        CommandNode<S> parent = n - (inLast ? 2 : 1) < 0 ? root : nodes.get(n - (inLast ? 2 : 1)).node();
        int start = n == 0 ? 0 : inLast ? nodes.get(n - 1).start() : nodes.get(n - 1).end() + 1;
        if (start > input.length()) return Suggestions.empty();
        CommandContext<S> context = parse.getContext();
        List<Suggestion> all = new ArrayList<>();
        for (CommandNode<S> child : parent.getChildren()) {
            if (!child.canUse(parse.getSource())) continue;
            SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
            try {
                // Matches literal names case-sensitively, whereas brigadier lower-cases both
                // sides.
                if (child.isLiteral() && child.getName().startsWith(builder.getRemaining())) builder.suggest(child.getName());
                Suggestions s = child.isLiteral() ? builder.buildFuture().join() : child.getCustomSuggestions() != null
                        ? child.getCustomSuggestions().getSuggestions(context, builder).join() : child.getType().listSuggestions(context, builder).join();
                all.addAll(s.getList());
            } catch (CommandSyntaxException ignored) {
            }
        }
        // Joins the lists in child order; brigadier merges them with Suggestions.merge, which
        // removes repeats and sorts.
        return CompletableFuture.completedFuture(new Suggestions(all));
    }
}
