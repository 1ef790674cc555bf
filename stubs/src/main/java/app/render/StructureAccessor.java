// Stand-in for the host game's structure manager handed to structure pieces.
package app.render;

public class StructureAccessor {
}
