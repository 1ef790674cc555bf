package app.render;

/**
 * A value a {@link JsonSerializer} reads from JSON and hands to its bindings; implementations
 * define equality, which {@link JsonSerializer.Binding} relies on.
 */
public interface Entry {
}
