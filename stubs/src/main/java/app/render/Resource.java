// Stand-in for the host game's resource: one file of a resource manager, read on open.
package app.render;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public class Resource implements AutoCloseable {
    private final ByteSource id;
    private final Path file;
    private InputStream stream;

    public Resource(ByteSource id, Path file) {
        this.id = id;
        this.file = file;
    }

    public ByteSource getId() { return id; }

    public InputStream open() throws IOException {
        close();
        stream = Files.newInputStream(file);
        return stream;
    }

    @Override
    public void close() throws IOException {
        if (stream != null) stream.close();
        stream = null;
    }
}
