// Stand-in for the host game's resource identifier: a namespace and a path, "minecraft" when none is given.
package app.render;

import java.util.Objects;

public class ByteSource implements Comparable<ByteSource> {
    private final String namespace;
    private final String path;

    public ByteSource(String id) {
        int colon = id.indexOf(':');
        this.namespace = colon > 0 ? id.substring(0, colon) : "minecraft";
        this.path = colon >= 0 ? id.substring(colon + 1) : id;
    }

    public ByteSource(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public String namespace() { return namespace; }

    public String path() { return path; }

    public String getPath() { return path; }

    @Override
    public boolean equals(Object o) { return o instanceof ByteSource b && namespace.equals(b.namespace) && path.equals(b.path); }

    @Override
    public int hashCode() { return Objects.hash(namespace, path); }

    /**
     * Orders by the full namespace:path text in this stub, while the game compares paths first and
     * then namespaces.
     */
    @Override
    public int compareTo(ByteSource o) { return toString().compareTo(o.toString()); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
