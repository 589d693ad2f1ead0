package app.document;

/**
 * A table a text export is inside: the table, the context of the table around it (null at the
 * outermost table) and the export options.
 */
public class TableContext {
    public final Table table;
    public final TableContext parent;
    public final TextExportOptions options;

    public TableContext(Table table, TableContext parent, TextExportOptions options) {
        this.table = table;
        this.parent = parent;
        this.options = options;
    }
}
