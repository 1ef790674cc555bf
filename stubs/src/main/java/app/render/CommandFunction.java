// Stand-in for the host game's function: a named list of command lines, each parsed through the dispatcher when loaded.
package app.render;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;

import java.util.ArrayList;
import java.util.List;

public class CommandFunction {
    private final ByteSource id;
    private final List<ParseResults<CommandSourceStack>> entries;

    private CommandFunction(ByteSource id, List<ParseResults<CommandSourceStack>> entries) {
        this.id = id;
        this.entries = List.copyOf(entries);
    }

    public ByteSource getId() { return id; }

    public List<ParseResults<CommandSourceStack>> getEntries() { return entries; }

    /** Blank lines and '#' comments are skipped; a line the dispatcher cannot parse fails the whole function. */
    public static CommandFunction create(ByteSource id, CommandDispatcher<CommandSourceStack> dispatcher, CommandSourceStack source, List<String> lines) {
        List<ParseResults<CommandSourceStack>> entries = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("/")) throw new IllegalArgumentException("Unknown or invalid command '" + line + "' on line " + (i + 1) + " (do not use a preceding forward slash)");
            ParseResults<CommandSourceStack> parse = dispatcher.parse(line, source);
            if (parse.getError() != null) throw new IllegalArgumentException("Whilst parsing command on line " + (i + 1) + ": " + parse.getError().getMessage());
            entries.add(parse);
        }
        return new CommandFunction(id, entries);
    }
}
