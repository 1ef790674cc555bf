// Stand-in for the host game's navigation path: nodes in order, the node reached so far, and the open and closed sets of the search.
package app.render;

import java.util.List;

public class NavigationPath {
    private final List<PathNode> nodes;
    private final BlockPos startPos;
    private final List<PathNode> openNodes;
    private final List<PathNode> closedNodes;
    public int currentIndex;

    public NavigationPath(List<PathNode> nodes, BlockPos startPos, List<PathNode> openNodes, List<PathNode> closedNodes) {
        this.nodes = nodes;
        this.startPos = startPos;
        this.openNodes = openNodes;
        this.closedNodes = closedNodes;
    }

    public BlockPos getStartPos() { return startPos; }
    public int getNodeCount() { return nodes.size(); }
    public PathNode getNode(int index) { return nodes.get(index); }
    public int getCurrentIndex() { return currentIndex; }
    public List<PathNode> getOpenNodes() { return openNodes; }
    public List<PathNode> getClosedNodes() { return closedNodes; }
}
