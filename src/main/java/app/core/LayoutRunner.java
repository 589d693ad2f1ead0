package app.core;

/**
 * Renders drawings as an SVG document into a stream: the SvgFontWriter that writes it, by the
 * painter's settings, with ids and glyphs shared through a font table when one is given.
 */
public final class LayoutRunner {
    public final ByteSource stream;
    public final SvgFontWriter document;

    public LayoutRunner(ByteSource stream, ParagraphPainter painter, FontTable fontTable, Encoding encoding) {
        this.stream = stream;
        this.document = new SvgFontWriter(new IndentingXmlWriter(stream, encoding, false), painter, fontTable);
    }
}
