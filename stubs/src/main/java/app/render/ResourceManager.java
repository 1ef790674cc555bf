// Stand-in for the host game's resource manager over a data folder laid out as <namespace>/<path>.
package app.render;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class ResourceManager {
    private final Path root;

    public ResourceManager(Path root) { this.root = root; }

    /** Ids (namespace, path from the namespace folder) of the files under startingPath whose path passes the filter, sorted. */
    public Collection<ByteSource> listResources(String startingPath, Predicate<String> pathFilter) {
        List<ByteSource> out = new ArrayList<>();
        try (Stream<Path> namespaces = Files.isDirectory(root) ? Files.list(root) : Stream.empty()) {
            for (Path ns : namespaces.sorted().toList()) {
                Path start = ns.resolve(startingPath);
                if (!Files.isDirectory(start)) continue;
                try (Stream<Path> files = Files.walk(start)) {
                    files.filter(Files::isRegularFile).sorted().forEach(f -> {
                        String path = ns.relativize(f).toString().replace('\\', '/');
                        if (pathFilter.test(path)) out.add(new ByteSource(ns.getFileName().toString(), path));
                    });
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }

    public Resource getResource(ByteSource id) throws IOException {
        Path file = root.resolve(id.namespace()).resolve(id.path());
        if (!Files.isRegularFile(file)) throw new FileNotFoundException(id.toString());
        return new Resource(id, file);
    }
}
