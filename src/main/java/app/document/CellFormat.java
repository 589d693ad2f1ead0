package app.document;

/**
 * The format of a table cell: how many grid columns it spans and its preferred width in twips.
 */
public class CellFormat {
    public int gridSpan = 1;
    public int width;

    public int getGridSpan() {
        return gridSpan;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
