// Stand-in for the host game's shader import resolver: turns an import directive into source text.
package app.render;

public interface ImportResolver {
    String resolveImport(boolean angled, String path);
}
