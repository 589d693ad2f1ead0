package app.document;

/**
 * The mail merge settings of a document (w:mailMerge): the kind of main document (see
 * MAIN_DOCUMENT_TYPES; -1 when the document is not a mail merge main document), the data source
 * and its query, and how the merge runs.
 */
public final class ProtectionSpec {
    public static final ValueNameTable MAIN_DOCUMENT_TYPES = new ValueNameTable("catalog", "envelopes", "mailingLabels", "formLetters", "email", "fax");
    public static final ValueNameTable DATA_TYPES = new ValueNameTable("textFile", "database", "spreadsheet", "query", "odbc", "native");
    public static final ValueNameTable DESTINATIONS = new ValueNameTable("newDocument", "printer", "email", "fax");

    public int mainDocumentType = -1;
    public boolean linkToQuery;
    public int dataType = -1;
    public String connectString;
    public String query;
    /** The path of the data source and of the header source; null for none. */
    public String dataSource;
    public String headerSource;
    public boolean doNotSuppressBlankLines;
    public int destination = -1;
    public String addressFieldName;
    public String mailSubject;
    public boolean mailAsAttachment;
    public boolean viewMergedData;
    public int activeRecord = -1;
    public int checkErrors = -1;

    /** Whether the document is a mail merge main document, so there are settings to write. */
    public boolean isActive() {
        return mainDocumentType >= 0;
    }
}
