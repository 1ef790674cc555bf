package app.render;

/**
 * Something with a name that a {@link RenameMap} can change.
 */
public interface Renamable {

    String getName();

    void setName(String name);
}
