package app.core;

/**
 * The output a painter's drawing goes to: the page renderer that writes it (HtmlRenderer for the
 * fixed HTML writer FontCssWriter, SvgPainter for SVG).
 */
public final class CssWriterAdapter {
    public final PageRenderer renderer;

    /** Renders into the fixed HTML writer. */
    public CssWriterAdapter(FontCssWriter writer) {
        this(new HtmlRenderer(writer));
    }

    public CssWriterAdapter(PageRenderer renderer) {
        this.renderer = renderer;
    }
}
