package app.core;

/**
 * A PICT pixel pattern: the 8x8 one-bit pattern, and either a full pixel map (type 1) or a
 * dithered RGB color.
 */
public class PatternRecord {
    public final int patternType;
    public byte[] patternBytes;
    /** The PixMap of a full pattern. */
    public Object pixMap;
    public ColorTable colorTable;
    public PixData pixData;
    public Color color;

    public PatternRecord(int patternType) {
        this.patternType = patternType;
    }

    /** Whether the pattern is a full pixel pattern (type 1), the kind with its own pixel map. */
    public boolean isDesired() {
        return patternType == 1;
    }
}
