// Stand-in for the host game's block shape: boxes in block-local coordinates from 0 to 1.
package app.render;

import java.util.List;

public class VoxelShape {
    private final List<Box> boxes;

    public VoxelShape(List<Box> boxes) { this.boxes = List.copyOf(boxes); }

    public static VoxelShape empty() { return new VoxelShape(List.of()); }
    public static VoxelShape block() { return new VoxelShape(List.of(new Box(0, 0, 0, 1, 1, 1))); }

    public List<Box> toBoxes() { return boxes; }
    public boolean isEmpty() { return boxes.isEmpty(); }

    public boolean isFullBlock() { return java.util.Arrays.stream(Direction.values()).allMatch(this::coversFace); }

    /** Whether the shape's boxes that touch the given side of the block cover that whole face. */
    public boolean coversFace(Direction side) { return ShapeUtil.blockOccludes(this, empty(), side); }
}
