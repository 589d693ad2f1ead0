package app.document;

/**
 * The format of a table cell: how many grid columns it spans and its preferred width in twips;
 * when read from a cell's attributes, also those attributes.
 */
public class CellFormat {
    public int gridSpan = 1;
    public int width;
    /** The cell attributes the format was read from, or null. */
    public AttributeStore properties;

    public CellFormat() {
    }

    /** The format of the cell whose attributes are properties. */
    public CellFormat(AttributeStore properties) {
        this.properties = properties;
        this.gridSpan = properties.getSpan();
    }

    /** Whether the cell is hidden under the cell above it: it continues a vertical merge. */
    public boolean isHidden() {
        return properties != null && properties.getMergeType() == 2;
    }

    public AttributeStore getProperties() {
        return properties;
    }

    public int getGridSpan() {
        return gridSpan;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
