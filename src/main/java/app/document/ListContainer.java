package app.document;

/**
 * A laid-out page: the section it lays out, its area, where it stands in its section and the
 * layouts of its header (before) and footer (after). Like a line, it keeps the markers leading
 * and trailing its content.
 */
public class ListContainer extends LineContext {
    /** The section the page lays out (a SectionNode). */
    public DocNode owner;
    /** The area the page's content is laid out in. */
    public LayoutArea area;
    /** The page's number. */
    public int number;
    /** Whether the page is the first of its section. */
    public boolean firstOfSection;
    /** Whether the section's first page has a header and footer of its own. */
    public boolean differentFirst;
    /** Whether even and odd pages have different headers and footers. */
    public boolean evenAndOdd;
    /** The first layouts of the page's header and footer, or null. */
    public InlineLayout before;
    public InlineLayout after;

    public ListContainer(DocNode owner, LayoutArea area) {
        this.owner = owner;
        this.area = area;
    }

    public LayoutArea getArea() {
        return area;
    }

    public void setBefore(InlineLayout layout) {
        before = layout;
    }

    public void setAfter(InlineLayout layout) {
        after = layout;
    }
}
