package app.core;

/**
 * The simple text engine: glyph advances straight from the font's metrics, scaled to the size
 * and, without fractional metrics, rounded to whole points.
 */
public class HostWindow extends TextBox implements TextEngine {
    public final boolean italic;
    public final boolean fractional;

    public HostWindow(RateState font, float size, boolean italic, boolean fractional) {
        super(font, size, true, false, false);
        this.italic = italic;
        this.fractional = fractional;
    }

    @Override
    public float measure(int code, float size) {
        GlyphInfo glyph = context.glyphSource.getGlyph(code);
        float advance = glyph.advance * size / context.unitsPerEm;
        return fractional ? advance : Math.round(advance);
    }
}
