package app.render;

/**
 * What a binding grants progress in, named by its id; two kinds with the same id are equal.
 */
public record Kind(ByteSource id) {
}
