package app.core;

/**
 * The settings of SVG output: how text, fonts and images are written, and the fonts text is
 * drawn in.
 */
public class ParagraphPainter extends WriterSettings {
    /** The fonts text is drawn in. */
    public FontLookup fonts;
    /** Whether the SVG is a part of an HTML page. */
    public boolean htmlOutput;
    /** Whether the SVG is a document of its own, with XML declaration and size. */
    public boolean standalone = true;
    /** The text-rendering value written on text; none when empty. */
    public String textRendering;
    /** Whether the drawing is written as vector graphics rather than a bitmap. */
    public boolean vectorOutput;
    /** Whether text is drawn. */
    public boolean drawText;
    /** Whether drawing is clipped to the page bounds. */
    public boolean clipToBounds;
    /** Whether the fonts text is drawn in are embedded. */
    public boolean embedFonts;

    public ParagraphPainter(FontLookup fonts) {
        this.fonts = fonts;
    }
}
