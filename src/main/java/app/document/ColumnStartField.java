package app.document;

import app.core.DateValue;

/**
 * The column bookmark at the start of a bookmarked range.
 */
public final class ColumnStartField extends ColumnBookmark {
    public ColumnStartField(DocumentPart document, int id, String name, String author, DateValue date, int type) {
        super(document, id, name, author, date, type);
    }
}
