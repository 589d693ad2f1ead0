package app.tables;

/**
 * A COLR layer record: the glyph drawn for one layer and its palette entry.
 */
public class ColorRecord {
    public final int glyphId;
    public final int paletteIndex;

    public ColorRecord(int glyphId, int paletteIndex) {
        this.glyphId = glyphId;
        this.paletteIndex = paletteIndex;
    }
}
