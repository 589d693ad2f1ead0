package app.document;

/**
 * What a document keeps for the imports into it: the state of each imported file.
 */
public final class ImportSettings {
    public final ImportFormatTable formatTable = new ImportFormatTable();
}
