package app.core;

/**
 * A reference to a cell of a grid, one per row or column slot of a CellTable. It declares
 * nothing of its own.
 */
public class CellRef {
}
