// Stand-in for the host game's shader program: compiled source kept by program id, released on close.
package app.render;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Shader implements AutoCloseable {
    private static final Pattern IMPORT = Pattern.compile("^\\s*#import\\s+(?:<(.*)>|\"(.*)\")\\s*$", Pattern.MULTILINE);
    /** Source of every live program, by program id. */
    public static final Map<Integer, String> PROGRAMS = new HashMap<>();
    private static int nextProgramId = 1;

    protected final Factory factory;
    protected final int programId;
    protected final String name;
    protected ImportListener importHandler;

    protected Shader(Factory factory, int programId, String name) {
        this.factory = factory;
        this.programId = programId;
        this.name = name;
    }

    /** Replaces each {@code #import <path>} or {@code #import "path"} line with what the resolver gives for it. */
    protected static int compileSource(Factory factory, String name, InputStream stream, String sourceName, ImportResolver resolver) throws IOException {
        String source = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        Matcher m = IMPORT.matcher(source);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            boolean angled = m.group(1) != null;
            m.appendReplacement(out, Matcher.quoteReplacement(resolver.resolveImport(angled, angled ? m.group(1) : m.group(2))));
        }
        m.appendTail(out);
        int id = nextProgramId++;
        PROGRAMS.put(id, out.toString());
        return id;
    }

    public void setImportHandler(ImportListener handler) { this.importHandler = handler; }

    @Override
    public void close() { PROGRAMS.remove(programId); }
}
