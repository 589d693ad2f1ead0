package app.document;

/**
 * The timing a frame is laid out with; its offsets are packed, the vertical one in the low and
 * the horizontal one in the high 32 bits, each in thousandths of a point.
 */
public final class Timing {
    public long offsets;

    public long getOffsets() {
        return offsets;
    }
}
