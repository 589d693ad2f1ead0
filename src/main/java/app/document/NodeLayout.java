package app.document;

/**
 * A format view over a node's attributes. For a table cell it is the layout the cell was given:
 * its preferred width, left and right margins (padding), its width and the width left for content;
 * TableCell builds one on first use and the table layout fills it in. For a shape it is the
 * shape's outline (line) format: whether the outline is drawn and how heavy it is.
 */
public class NodeLayout implements TextLayoutResult {
    public final TableCell cell;
    /** The shape whose attributes this view reads, or null for a cell's layout. */
    public final Shape shape;
    /** The attribute group a shape view stands for: 12 the stroke, 15 the path (ShapeMetrics). */
    public final int kind;
    public TextRange range = TextRange.defaultValue;
    public double leftMargin;
    public double rightMargin;
    public double availableWidth;

    public NodeLayout(TableCell cell) {
        this.cell = cell;
        this.shape = null;
        this.kind = 0;
        this.owner = cell;
    }

    /** The holder of the cell attributes the format reads and writes: the cell, or a document writer. */
    public final Copyable owner;

    /** The cell format of owner, such as the cell format a document writer gives new cells. */
    public NodeLayout(Copyable owner) {
        this.cell = owner instanceof TableCell ? (TableCell) owner : null;
        this.shape = null;
        this.kind = 0;
        this.owner = owner;
    }

    /** The format of one attribute group of shape. */
    public NodeLayout(Shape shape, int kind) {
        this.cell = null;
        this.shape = shape;
        this.kind = kind;
        this.owner = null;
    }

    /** The format of one attribute group of the shape metrics' drawn shape. */
    public NodeLayout(ShapeMetrics metrics, int kind) {
        this(metrics.context.getShape(), kind);
    }

    /**
     * The value of attribute key: the cell's own value, else the one it inherits; or the shape's.
     * The cell merge keys 3030 (horizontal) and 3040 (vertical) read 0, no merge, when unset.
     */
    public Object getAttribute(int key) {
        Object value = cell != null ? cell.lookupAttribute(key) : shape != null ? shape.getAttribute(key)
                : owner != null ? owner.getAttribute(key) : null;
        if (value == null && (key == 3030 || key == AttributeStore.CELL_MERGE)) {
            return 0;
        }
        return value;
    }

    /** The cell's preferred width: its width attribute (3010) when set, else the range laid out. */
    public TextRange getPreferredWidth() {
        Object value = cell != null ? cell.lookupAttribute(AttributeStore.CELL_WIDTH) : null;
        return value instanceof TextRange ? (TextRange) value : range;
    }

    /** The cell's width in points, as the table layout last set it (CellFormat keeps twips). */
    public double getWidth() {
        return cell.cellFormat.width / 20.0;
    }

    public double getLeftPadding() {
        return leftMargin;
    }

    public double getRightPadding() {
        return rightMargin;
    }

    /** Whether the shape's outline is drawn. */
    public boolean isVisible() {
        return Boolean.TRUE.equals(shape.getAttribute(PictureShape.STROKED));
    }

    /** The outline's width in points (stored in EMUs, 12700 a point). */
    public double getWeight() {
        Object width = shape.getAttribute(PictureShape.LINE_WIDTH);
        return width instanceof Number ? ((Number) width).doubleValue() / 12700.0 : 0.0;
    }

    @Override
    public TextRange getRange() {
        return getPreferredWidth();
    }

    @Override
    public double getLeftMargin() {
        return leftMargin;
    }

    @Override
    public double getRightMargin() {
        return rightMargin;
    }

    @Override
    public double getAvailableWidth() {
        return availableWidth;
    }
}
