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

    /** Ids (namespace, path inside the namespace folder) of the files under startingPath whose path passes the filter, sorted. */
    public Collection<ByteSource> listResources(String startingPath, Predicate<String> pathFilter) {
        List<ByteSource> out = new ArrayList<>();
        try (Stream<Path> files = Files.isDirectory(root) ? Files.walk(root) : Stream.empty()) {
            files.filter(Files::isRegularFile).map(root::relativize).filter(p -> p.getNameCount() > 1).sorted().forEach(inner -> {
                String path = inner.subpath(1, inner.getNameCount()).toString().replace('\\', '/');
                if (path.startsWith(startingPath + "/") && pathFilter.test(path)) out.add(new ByteSource(inner.getName(0).toString(), path));
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }

    public Resource getResource(ByteSource id) throws IOException {
        Path file = root.resolve(id.namespace()).resolve(id.path());
        if (!Files.isRegularFile(file)) throw new FileNotFoundException(id.toString());
        return new Resource(file);
    }
}
