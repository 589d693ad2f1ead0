package app.document;

/**
 * An entry of a grid row or column list (CellTable). It declares nothing of its own.
 */
public class GridEntry {
}
