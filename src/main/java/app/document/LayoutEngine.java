package app.document;

/**
 * The layout a document's pages are built by; fields are initialized against it.
 */
public final class LayoutEngine {
    /** The flow the engine places its boxes in. */
    public final Paragraph flow;
    /** The format context run formats of generated boxes start from. */
    public final FormatContext defaultFormat;
    public final LayoutOptions options = new LayoutOptions();
    /** The fonts text is measured with. */
    public final FontCache fontCache;

    public LayoutEngine(Paragraph flow, FormatContext defaultFormat, FontCache fontCache) {
        this.flow = flow;
        this.defaultFormat = defaultFormat;
        this.fontCache = fontCache;
    }

    public Paragraph getFlow() {
        return flow;
    }

    public FormatContext getDefaultFormat() {
        return defaultFormat;
    }

    public FontCache getFontCache() {
        return fontCache;
    }
}
