package app.document;

import app.core.DateValue;

/**
 * The column bookmark at the end of a bookmarked range.
 */
public final class ColumnEndField extends ColumnBookmark {
    public ColumnEndField(DocumentPart document, int id, String name, String author, DateValue date, int type) {
        super(document, id, name, author, date, type);
    }
}
