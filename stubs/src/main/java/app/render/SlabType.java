// Stand-in for the host game's slab halves.
package app.render;

public enum SlabType {
    TOP, BOTTOM, DOUBLE
}
