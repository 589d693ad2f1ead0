/*
 * Writes a table's w:tblGrid with one w:gridCol per table column. Widths come only from the cells
 * of the first row, and a column whose width is not known gets no w:w.
 */
package app.document;

/**
 * Writes the grid of a table (w:tblGrid): a column per grid column, as wide as its cell in the
 * first row where that width is given in points.
 */
public final class RevisionWriters {
    private RevisionWriters() {
    }

    public static void writeGrid(XmlWriter writer, Table table) {
        int columns = table.getColumnCount();
        int[] widths = new int[columns];
        DocNode firstRow = table.firstChild;
        if (firstRow instanceof ContainerNode) {
            int column = 0;
            for (DocNode cell : ((ContainerNode<?>) firstRow).children) {
                // Children that are not cells do not move the column on, and cells past the grid's
                // last column are skipped.
                if (!(cell instanceof TableCell) || column >= columns) {
                    continue;
                }
                // A span below 1 counts as 1, so the division below never divides by zero and the
                // column always moves on.
                int span = Math.max(1, ((TableCell) cell).cellFormat.getGridSpan());
                Object width = ((TableCell) cell).state == null ? null : ((TableCell) cell).state.get(AttributeStore.CELL_WIDTH);
                if (width instanceof TextRange && ((TextRange) width).type == 3) {
                    // Points become twips, split evenly over the spanned columns: a 90-point cell
                    // spanning 2 columns gives 90 * 20 / 2 = 900 for each of them.
                    int twips = (int) Math.round(((TextRange) width).value * 20 / span);
                    for (int i = column; i < Math.min(columns, column + span); i++) {
                        widths[i] = twips;
                    }
                }
                column += span;
            }
        }
        writer.startElement("w:tblGrid");
        for (int width : widths) {
            writer.startElement("w:gridCol");
            if (width > 0) {
                writer.writeIntAttribute("w:w", width);
            }
            writer.endElement(false);
        }
        writer.endElement(false);
    }
}
