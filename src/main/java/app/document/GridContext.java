package app.document;

import java.util.ArrayList;

/**
 * The grid boundary handlers work on: its cells in grid order.
 */
public final class GridContext {
    public final ArrayList<CellNode> cells = new ArrayList<>();
}
