package app.core;

import java.util.ArrayList;

/**
 * The tables of a TrueType font file that drawing its glyphs needs: the header and the
 * horizontal metrics by glyph index.
 */
public final class FontFile {
    public final HeadTable head;
    public final ArrayList<GlyphMetrics> horizontalMetrics;

    public FontFile(HeadTable head, ArrayList<GlyphMetrics> horizontalMetrics) {
        this.head = head;
        this.horizontalMetrics = horizontalMetrics;
    }
}
