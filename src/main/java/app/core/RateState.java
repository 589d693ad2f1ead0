package app.core;

/**
 * A TrueType or OpenType font as read by TrueTypeSubsetter: its names, metrics, style flags and
 * glyphs, and the source it can be read from again.
 */
public class RateState {
    /** Glyph lookup by code point over the font's glyphs, with advances in font units. */
    public final class GlyphSource {
        /** The glyph for unmapped code points; brought up to date by findGlyph. */
        public Object fallbackGlyph;

        /** The glyph a code point maps to, or null. */
        public GlyphInfo findGlyph(int codePoint) {
            fallbackGlyph = toInfo(glyphs.defaultGlyph);
            return toInfo(glyphs.lookup(codePoint));
        }

        /** The glyph a code point maps to, or the fallback glyph. */
        public GlyphInfo getGlyph(int codePoint) {
            GlyphInfo glyph = findGlyph(codePoint);
            return glyph != null ? glyph : (GlyphInfo) fallbackGlyph;
        }

        private GlyphInfo toInfo(GlyphMetrics metrics) {
            return metrics == null ? null : new GlyphInfo(metrics.index, metrics.advanceWidth & 0xffff);
        }
    }

    public FontSource source;
    public boolean isTtc;
    public int ttcIndex;
    public boolean isCff;
    public boolean isCid;
    /** For a CID-keyed CFF font: glyph index to CID. */
    public IntMap charsetMap;
    public int unitsPerEm;
    public int xMin;
    public int yMin;
    public int xMax;
    public int yMax;
    public String familyName;
    /** The full name that selects this face within its file. */
    public String fullName;
    public String postScriptName;
    public BoundingBox typoMetrics;
    public BoundingBox winMetrics;
    public boolean useTypoMetrics;
    /** The metrics lines are laid out with: the typographic or the Windows ones. */
    public VerticalMetrics metrics;
    public float caretAngle;
    public int xHeight;
    /** The height of capital letters, in font units. */
    public int capHeight;
    /** The widest advance of the glyphs, in font units: the advance of a glyph that gives none. */
    public int advanceWidth;
    public int typoLineGap;
    /** Style bits: 1 bold, 2 italic, 4 underline. */
    public int flags;
    public int codePageHigh;
    public int minChar;
    public boolean symbolic;
    public SessionHolder glyphs;
    public final GlyphSource glyphSource = new GlyphSource();
    public boolean hasColorGlyphs;
    public boolean hasSvg;
    public boolean hasPalette;
    public Os2Table.Quad panose;
    public boolean isCjk;
    /** Whether CJK punctuation is narrower than the em square. */
    public boolean halfWidthPunctuation;
    /** Whether the family is one of the reserved names. */
    public boolean reserved;
    /** Whether the embedding rights allow preview and print only. */
    public boolean previewAndPrintOnly;
    public float italicAngle;
    public int underlinePosition;
    /** The size in font units the metrics are measured at; the em square unless set. */
    public float sizeConstraint;
    /** Whether text is laid out vertically. */
    public boolean verticalOrigin;
    /** Ascent and descent in font units, as the layout uses them. */
    public int ascentUnits;
    public int descentUnits;
    /** Whether the extra line gap of fixed-size text is shared between top and bottom. */
    public boolean redistributeGap;

    /** Converts font units to points at the given size. */
    public float scaleUnits(int value, float size) {
        return value * size / unitsPerEm;
    }

    /** The streams created through createStream, in creation order. */
    public final java.util.ArrayList<StreamObject> streams = new java.util.ArrayList<>();

    /** Creates a stream object with the given flags and keeps it with the others. */
    public StreamObject createStream(boolean binary, boolean compressed, boolean shared) {
        StreamObject stream = new StreamObject(binary, compressed, shared);
        streams.add(stream);
        return stream;
    }

    /**
     * The key that tells this face from others in caches: its PostScript name (else full, else
     * family name), with the face index for a face of a collection.
     */
    public String id() {
        String name = postScriptName != null ? postScriptName : fullName != null ? fullName : familyName;
        return isTtc ? name + "#" + ttcIndex : name;
    }
}
