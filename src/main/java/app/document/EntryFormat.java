package app.document;

/**
 * The switches of one XE (index entry) field that shape its page number or replace it: \b bold
 * and \i italic page numbers, \r the bookmark whose pages make a page range, \t a cross-reference
 * text shown instead of the page number.
 */
public final class EntryFormat {
    /** \b: the page number is written bold (the index toggles run attribute 60). */
    public boolean rangeEnd;
    /** \i: the page number is written italic (the index toggles run attribute 70). */
    public boolean rangeStart;
    /** \r: the bookmark spanning the pages of the entry; null for the entry's own page. */
    public String bookmarkName;
    /** \t: the cross-reference text (such as "See Apples"), or null. */
    public RangeSpec text;

    /** Whether the entry shows a cross-reference text instead of a page number. */
    public boolean isCrossReference() {
        return text != null;
    }
}
