package app.document;

/**
 * The schema of one axis of a grid: how many rows or columns it has.
 */
public class GridAxis {
    public int size;

    public int count() {
        return size;
    }
}
