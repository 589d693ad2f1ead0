package app.core;

/**
 * The glyph outlines of a loaded TrueType font, reached through its 'loca' and 'glyf' tables;
 * document readers also take it as their parse options.
 */
public class ParseOptions extends GlyphWriter {

    public ParseOptions(FontInputStream input, TableRecord loca, TableRecord glyf, int locFormat) {
        super(input, loca, glyf, locFormat);
    }
}
