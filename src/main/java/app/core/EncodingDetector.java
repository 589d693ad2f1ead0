package app.core;

/**
 * Recognizes one text encoding in sample bytes and says how sure it is (0 to 100).
 */
public abstract class EncodingDetector {
    /** The kind the subclass gives (Utf16LeDetector passes 0). */
    public final int kind;

    protected EncodingDetector(int kind) {
        this.kind = kind;
    }

    /** The name of the encoding, such as "UTF-16LE". */
    public abstract String getName();

    /** The match for data, or null when the encoding does not fit. */
    public abstract DetectionResult detect(SampleData data);

    /**
     * Adjusts confidence for one 16-bit code unit: a zero unit lowers it by 10, a Latin-1 character
     * from space up or a line feed raises it by 10. The result stays within 0 to 100.
     */
    protected static int scoreChar(int ch, int confidence) {
        if (ch == 0) {
            confidence -= 10;
        } else if ((ch >= 0x20 && ch <= 0xff) || ch == 0x0a) {
            confidence += 10;
        }
        return Math.max(0, Math.min(100, confidence));
    }
}
