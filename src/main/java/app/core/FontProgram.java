package app.core;

/**
 * A font program whose glyphs are drawn or embedded: the font file it is read from.
 */
public final class FontProgram {
    public final FontFile reader;

    public FontProgram(FontFile reader) {
        this.reader = reader;
    }

    /** The font matrix: glyph space (font units) to text space, a scale of 1 / unitsPerEm. */
    public GradientMapper matrix() {
        float scale = 1f / (reader.head.unitsPerEm & 0xffff);
        return new GradientMapper(scale, 0f, 0f, scale, 0f, 0f);
    }
}
