// Stand-in for the host game's resource: one file of a resource manager, read on open.
package app.render;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public class Resource implements AutoCloseable {
    private final Path file;
    private InputStream stream;

    public Resource(Path file) { this.file = file; }

    public InputStream open() throws IOException {
        close();
        return stream = Files.newInputStream(file);
    }

    @Override
    public void close() throws IOException {
        if (stream != null) stream.close();
    }
}
