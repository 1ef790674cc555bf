// Stand-in for the host game's block constants under their other name; they live in Blocks.
package app.render;

public class BlockTypes extends Blocks {
}
