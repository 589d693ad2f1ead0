/*
 * Boundary handler for grid cells that reports two cells, is not collapsible, and manages a cell's
 * single content item. getOrCreateNode lazily attaches a new ContentNode to the cell and links it
 * between the two side references from createSides, and clearContent detaches the item and clears
 * the field.
 */
package app.document;

public final class CellBoundaryHandler extends BoundaryHandler {
    @Override
    public final int getCellCount() {
        return 2;
    }

    public CellBoundaryHandler(GridContext grid) {
        super(grid);
    }

    @Override
    public final void clearContent(CellNode cell) {
        LayoutItem content = cell.content;
        if (content != null)
            content.detach(null);
        cell.content = null;
    }

    @Override
    public final boolean isCollapsible() {
        return false;
    }

    @Override
    public final CellNodeRef getOrCreateNode(CellNode cell, boolean create) {
        LayoutItem content = cell.content;

        // Without create, a cell that has no content gets null back.
        if (content == null && create) {
            ContentNode node = new ContentNode();
            if (content != null)
                content.detach(null);
            node.detach(cell);
            cell.content = node;
            CellNodeRef[] sides = createSides(cell);
            link(sides[0], sides[1], cell.content, false);
        }

        return cell.content;
    }
}
