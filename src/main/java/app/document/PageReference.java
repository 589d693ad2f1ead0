package app.document;

/**
 * One occurrence of an index entry: the XE field, its page (or its page range through a
 * bookmark) and the format its page number is written in.
 */
public final class PageReference {
    public final IndexEntryField field;
    public final EntryFormat format;
    /** The page the field is on. */
    public int page;
    /** The page the entry's bookmark ends on; -1 without a bookmark or when it is not found. */
    public int endPage = -1;
    /** The node the reference starts at (the field's start). */
    public DocNode startPos;
    /** The node the reference's bookmark ends at, or null. */
    public DocNode endPos;
    /** The sequence numbers by position, for indexes with \s; null without. */
    public final LayoutCache pages;
    /** The sequence (\s) whose numbers precede the page numbers, or null. */
    public final String sequenceName;

    public PageReference(IndexEntryField field, EntryFormat format, LayoutCache pages, String sequenceName) {
        this.field = field;
        this.format = format;
        this.pages = pages;
        this.sequenceName = sequenceName;
    }

    /** The number that precedes the page number at the position: the \s sequence's number there. */
    public int resolvePage(DocNode position) {
        return pages.sequenceNumberAt(sequenceName, position);
    }
}
