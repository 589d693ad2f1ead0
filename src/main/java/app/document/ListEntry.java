package app.document;

/**
 * A list registered in a document's list index under its GUID.
 */
public class ListEntry {
    public final Guid id;
    public final ListDefinition list;

    public ListEntry(Guid id, ListDefinition list) {
        this.id = id;
        this.list = list;
    }
}
