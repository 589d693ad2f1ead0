package app.document;

/**
 * The content model of a document window: the tables it shares, such as its list table.
 */
public class DocumentModel {
    /** The document's list definitions, list overrides and picture bullets. */
    public ListTable listTable = new ListTable();
}
