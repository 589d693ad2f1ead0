package app.document;

/**
 * A field that marks an entry of a page-referencing list (such as a TC entry): it is initialized
 * for a layout and gives the range its entry text covers, the section it lies in, and a named
 * range around that text. Several members stay from an older protocol and are deprecated.
 */
public interface PageField {
    @Deprecated
    boolean isFieldBegin();

    @Deprecated
    boolean isSingleLine();

    /** Prepares the field for a layout: the state it is laid out in and its switch values. */
    void initialize(LayoutContext context, LayoutEngine layout, LayoutArea area);

    /** Whether the entry is shown without a page number. */
    boolean hasNewline();

    @Deprecated
    int getPageIndex();

    @Deprecated
    int getPageNumber();

    /** The section the entry's text lies in, or null. */
    @Deprecated
    SectionNode getPage();

    @Deprecated
    RangeSpec getNextPage();

    /** Puts a range named name around the entry's text and returns it, or null. */
    @Deprecated
    RangeSpec splitAt(String name);

    @Deprecated
    int indexOfName(String name);

    /** The field's code as text. */
    @Deprecated
    String getFieldCodeText();
}
