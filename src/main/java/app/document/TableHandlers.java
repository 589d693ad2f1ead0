package app.document;

/**
 * Reads the tables of a Word body (tbl elements). The cells' blocks are read in order, row by row,
 * into the current node; the table's grid and formatting are passed over.
 */
public final class TableHandlers {
    private TableHandlers() {
    }

    /** Reads the table the reader stands on. */
    public static void handle(ReadContext rz) {
        XmlElement element = rz.getElement();
        while (element.advance("tbl")) {
            if ("tr".equals(element.getName())) {
                readRow(rz);
            }
        }
    }

    /** Reads the cells of the row the reader stands on. */
    private static void readRow(ReadContext rz) {
        XmlElement element = rz.getElement();
        while (element.advance("tr")) {
            if ("tc".equals(element.getName())) {
                readCell(rz);
            }
        }
    }

    /** Reads the blocks of the cell the reader stands on with the block handler. */
    private static void readCell(ReadContext rz) {
        XmlElement element = rz.getElement();
        while (element.advance("tc")) {
            if (!"tcPr".equals(element.getName())) {
                Handlers.defaultHandler.processElement(rz);
            }
        }
    }
}
