// Stand-in for the host game's shared block-state properties under another name; they live in BlockStateProperties.
package app.render;

public class BlockProperties extends BlockStateProperties {
}
