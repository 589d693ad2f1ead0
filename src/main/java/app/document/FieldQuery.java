package app.document;

/**
 * A search of a document (HostWindow.execute) for the column bookmark of a name: with checkMode
 * 1 the bookmark at the start of the range, with any other value the one at its end.
 */
public final class FieldQuery {
    public final String name;
    public final int checkMode;
    /** The bookmark found, or null while none is. */
    public ColumnBookmark result;

    public FieldQuery(String name, int checkMode) {
        this.name = name;
        this.checkMode = checkMode;
    }

    /** Takes node as the result when it is the bookmark searched for; returns whether it was. */
    public boolean visit(DocNode node) {
        boolean kind = checkMode == 1 ? node instanceof ColumnStartField : node instanceof ColumnEndField;
        if (kind && name.equals(((ColumnBookmark) node).name)) {
            result = (ColumnBookmark) node;
            return true;
        }
        return false;
    }
}
