package app.core;

import java.util.ArrayList;

/**
 * The glyphs of a font: the glyph table, the code point to glyph map, the glyph used for
 * unmapped code points, and the shaping features.
 */
public class SessionHolder {
    /** A GlyphMap of glyph metrics, or the GlyphStore a subset is written to. */
    public Object glyphTable;
    public final IntMap<Integer> codePoints = new IntMap<>();
    public GlyphMetrics defaultGlyph;
    public ArrayList<Object> features = new ArrayList<>();
    /** The payload settings SampleSource.getPayload hands out; null until set. */
    public PayloadConfig payload;

    /** Kind 1 starts with an empty GlyphMap; kind 0 leaves glyphTable for the caller to set. */
    public SessionHolder(int kind) {
        if (kind == 1) {
            this.glyphTable = new GlyphMap();
        }
    }

    /** The metrics of a glyph by index, or null. */
    public GlyphMetrics getGlyph(int index) {
        return ((GlyphMap) glyphTable).get(index);
    }

    /**
     * The glyph with the given index (advance 0 when the table has none), with the first code
     * point mapped to it, or 0 when no code point is. Glyph 0 is the missing glyph: code points
     * that map to it count as unmapped.
     */
    public GlyphInfo forGlyphId(int glyphId) {
        GlyphMetrics metrics = getGlyph(glyphId);
        GlyphInfo info = new GlyphInfo(glyphId, metrics == null ? 0 : metrics.advanceWidth & 0xffff);
        for (int i = 0; glyphId != 0 && i < codePoints.size; i++) {
            if (codePoints.valueAt(i) == glyphId) {
                info.codePoint = codePoints.keyAt(i);
                break;
            }
        }
        return info;
    }

    /** Maps a code point to a glyph index. */
    public void put(int codePoint, int glyph) {
        codePoints.put(codePoint, glyph);
    }

    /** The metrics of the glyph a code point maps to, or null when it is not mapped. */
    public GlyphMetrics lookup(int codePoint) {
        Integer glyph = codePoints.get(codePoint);
        return glyph == null ? null : getGlyph(glyph);
    }
}
