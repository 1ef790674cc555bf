/*
 * Callback given a pose stack, x and y section indices, and the partial tick.
 */
package app.render;

public interface ColumnVisitor {
	void visit(PoseStack mStack, int xSectionIndex, int ySectionIndex, float partial);
}
