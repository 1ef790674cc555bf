// Stand-in for the host game's context passed when a structure piece is saved.
package app.render;

public class StructureContext {
}
