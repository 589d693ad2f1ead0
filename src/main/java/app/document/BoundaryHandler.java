package app.document;

/**
 * Handles the content at the cell boundaries of a grid: how many cells a boundary takes,
 * whether it collapses, and the content node each cell gets, linked with its neighbours.
 */
public abstract class BoundaryHandler {
    public final GridContext grid;

    protected BoundaryHandler(GridContext grid) {
        this.grid = grid;
    }

    /** The number of cells a boundary takes. */
    public abstract int getCellCount();

    /** Drops the content of cell. */
    public abstract void clearContent(CellNode cell);

    /** Whether boundaries of this kind may collapse. */
    public abstract boolean isCollapsible();

    /** The content node of cell, made first when create is set and the cell has none. */
    public abstract CellNodeRef getOrCreateNode(CellNode cell, boolean create);

    /**
     * The contents on both sides of cell in the grid: [0] the nearest content of a cell before
     * it, [1] the nearest after it; null where there is none.
     */
    public CellNodeRef[] createSides(CellNode cell) {
        CellNodeRef[] sides = new CellNodeRef[2];
        int index = grid.cells.indexOf(cell);
        if (index < 0) {
            return sides;
        }
        for (int i = index - 1; i >= 0 && sides[0] == null; i--) {
            sides[0] = grid.cells.get(i).content;
        }
        for (int i = index + 1; i < grid.cells.size() && sides[1] == null; i++) {
            sides[1] = grid.cells.get(i).content;
        }
        return sides;
    }

    /**
     * Links node between previous and next (either may be null at an end of the chain). With
     * strict set, previous and next must be neighbours before.
     */
    public void link(CellNodeRef previous, CellNodeRef next, CellNodeRef node, boolean strict) {
        if (strict && previous != null && previous.getNextCell() != next) {
            throw new IllegalStateException("The two sides are not neighbours.");
        }
        node.setPreviousCell(previous);
        node.setNextCell(next);
        if (previous != null) {
            previous.setNextCell(node);
        }
        if (next != null) {
            next.setPreviousCell(node);
        }
    }
}
