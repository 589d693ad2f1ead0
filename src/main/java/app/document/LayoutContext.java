package app.document;

/**
 * What laying out text needs to know: the document it goes into and where its fonts come from.
 */
public final class LayoutContext {
    public final HostWindow host;
    public final TextLoadOptions fontSource;
    /** How the layout is made (collapsed, compact). */
    public final LayoutFlags flags = new LayoutFlags();

    public LayoutContext(HostWindow host, TextLoadOptions fontSource) {
        this.host = host;
        this.fontSource = fontSource;
    }
}
