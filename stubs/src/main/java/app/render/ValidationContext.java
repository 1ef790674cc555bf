// Stand-in for the host game's validation context: collects problems by path while checking loaded data.
package app.render;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import java.util.function.Function;

public class ValidationContext {
    private final Multimap<String, String> problems;
    private final String path;
    private final HolderLookup lookup;
    private final Function<ByteSource, ?> conditionResolver;

    public ValidationContext(HolderLookup lookup, Function<ByteSource, ?> conditionResolver, Function<ByteSource, ?> tableResolver) {
        this(LinkedHashMultimap.create(), "", lookup, conditionResolver);
    }

    private ValidationContext(Multimap<String, String> problems, String path, HolderLookup lookup, Function<ByteSource, ?> conditionResolver) {
        this.problems = problems;
        this.path = path;
        this.lookup = lookup;
        this.conditionResolver = conditionResolver;
    }

    /** A context for a part, sharing this one's problems; its problems are keyed by the joined path. */
    public ValidationContext forChild(String name) {
        return new ValidationContext(problems, path.isEmpty() ? name : path + "." + name, lookup, conditionResolver);
    }

    public void reportProblem(String message) { problems.put(path, message); }

    public HolderLookup getLookup() { return lookup; }

    public Object resolveCondition(ByteSource id) { return conditionResolver.apply(id); }

    public Multimap<String, String> getProblems() { return problems; }
}
