package app.document;

/**
 * A cursor over an owner layout's content, made for a proxy layout that shows that content.
 */
public class LayoutCursor {
    /** The layout the cursor was made for. */
    public final BaseLayout proxy;

    public LayoutCursor(BaseLayout proxy) {
        this.proxy = proxy;
    }
}
