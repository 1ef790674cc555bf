// Stand-in for the host game's mesh definition: the root of a part definition tree.
package app.render;

import java.util.List;

public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(List.of(), PartPose.ZERO);

    public PartDefinition getRoot() { return root; }
}
