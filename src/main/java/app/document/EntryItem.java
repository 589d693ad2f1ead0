package app.document;

/**
 * An entry of an EntryList: its position in the list and the document it belongs to.
 */
public final class EntryItem {
    public int position;
    public DocumentModel owner;
}
