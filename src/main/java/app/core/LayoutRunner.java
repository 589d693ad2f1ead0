package app.core;

/**
 * Renders drawings as an SVG document into a stream: the SvgFontWriter that writes it, by the
 * painter's settings, with ids and glyphs shared through a font table when one is given. The
 * document holds one page, whose size the svg element takes.
 */
public final class LayoutRunner extends Painter {
    public final ByteSource stream;
    public final SvgFontWriter document;

    public LayoutRunner(ByteSource stream, ParagraphPainter painter, FontTable fontTable, Encoding encoding) {
        this(stream, new SvgFontWriter(new IndentingXmlWriter(stream, encoding, false), painter, fontTable));
    }

    private LayoutRunner(ByteSource stream, SvgFontWriter document) {
        super(document, new CssWriterAdapter(new SvgPainter(document)));
        this.stream = stream;
        this.document = document;
    }

    /** Starts the document, with the XML declaration when the SVG stands on its own. */
    @Override
    public void beginDocument() {
        super.beginDocument();
        if (document.painter.standalone) {
            document.writer.writeDeclaration();
        }
    }

    /** Opens the svg element, of the page's size in points, before the page starts. */
    @Override
    public void pushExtent(PageInfo page) {
        IndentingXmlWriter writer = document.writer;
        String width = ByteUtil.formatNumber(page.width(), true);
        String height = ByteUtil.formatNumber(page.height(), true);
        writer.startElement("svg");
        writer.writeAttribute("xmlns", "http://www.w3.org/2000/svg");
        writer.writeAttribute("xmlns:xlink", "http://www.w3.org/1999/xlink");
        writer.writeAttribute("version", "1.1");
        writer.writeAttribute("width", width + "pt");
        writer.writeAttribute("height", height + "pt");
        writer.writeAttribute("viewBox", "0 0 " + width + " " + height);
        super.pushExtent(page);
    }

    /**
     * Ends the document: after the renderer has finished, the fonts, paints and clips the page
     * used are written (defs) and the svg element is closed.
     */
    @Override
    public void endDocument() {
        super.endDocument();
        document.writeDocument();
        document.writer.endDocument();
    }
}
