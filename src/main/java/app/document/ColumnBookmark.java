package app.document;

import app.core.Alignment;
import app.core.DateValue;

/**
 * A named bookmark an RTF document marks table columns with, at the start or the end of its
 * range. Its id is what the runs that refer to it hold as their target.
 */
public abstract class ColumnBookmark extends BaseRunNode {
    public String name;
    /** The second text the bookmark is made with, such as who set it. */
    public String author;
    public DateValue date;
    /** The field type the bookmark's code stands for (RtfTokenProcessor.fieldTypes). */
    public int fieldType;
    public Alignment color;
    /**
     * The column range: the first column in bits 0-6, the last in bits 8-14, and bit 15 set once
     * either is stored.
     */
    public int flags;

    protected ColumnBookmark(DocumentPart document, int id, String name, String author, DateValue date, int type) {
        super(document, id, type);
        this.name = name;
        this.author = author;
        this.date = date;
    }
}
