package app.core;

import java.util.ArrayList;

/**
 * Text collected in segments: full segments are kept in a list and writing goes on in the current
 * segment, whose first currentSize chars are used.
 */
public final class SegmentedTextBuffer {
    private static final int SEGMENT_SIZE = 1000;

    public final ArrayList<char[]> segments = new ArrayList<>();
    public char[] current = new char[SEGMENT_SIZE];
    public int currentSize;

    public char[] currentSegment() {
        return current;
    }

    /** Keeps the current segment, which is full, and starts a new empty one, which it returns. */
    public char[] finishSegment() {
        segments.add(current);
        current = new char[current.length];
        currentSize = 0;
        return current;
    }

    /** Appends len chars of data from start. */
    public void append(char[] data, int start, int len) {
        while (len > 0) {
            int count = Math.min(len, current.length - currentSize);
            System.arraycopy(data, start, current, currentSize, count);
            currentSize += count;
            start += count;
            len -= count;
            if (currentSize == current.length) {
                finishSegment();
            }
        }
    }

    /** The text collected so far. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (char[] segment : segments) {
            text.append(segment);
        }
        return text.append(current, 0, currentSize).toString();
    }
}
