package app.core;

/**
 * Text building and little-endian byte conversions for the writers.
 */
public final class DataUtils {
    private DataUtils() {
    }

    /** Appends c count times. */
    public static StringBuilder appendRepeated(StringBuilder sb, char c, int count) {
        return PrintUtils.appendRepeated(sb, c, count);
    }

    /** Inserts text, repeated count times, at index. */
    public static StringBuilder insertText(StringBuilder sb, int index, String text, int count) {
        return PrintUtils.insertRepeated(sb, index, text, count);
    }

    /** Appends the two strings; null appends nothing. */
    public static StringBuilder appendPair(StringBuilder sb, String first, String second) {
        if (first != null) sb.append(first);
        if (second != null) sb.append(second);
        return sb;
    }

    /** The short as two little-endian bytes. */
    public static byte[] shortToBytes(short s) {
        return new byte[]{(byte) s, (byte) (s >> 8)};
    }

    /** The int as four little-endian bytes. */
    public static byte[] intToBytes(int v) {
        return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

    /** The float rounded to the nearest int, halves away from zero. */
    public static int roundToInt(float f) {
        return RateMath.round(f);
    }

    /** The int as a short; throws when it does not fit. */
    public static short toShort(int i) {
        return PrintUtils.toShortChecked(i);
    }
}
