package app.document;

import app.core.StyleSourceBase;

/**
 * Reads strings stored as little-endian UTF-16 with a zero terminator.
 */
public final class UnicodeStrings {
    private UnicodeStrings() {
    }

    /** Reads size bytes and returns the text before the first zero unit (all of it if none). */
    public static String read(StyleSourceBase reader, int size) {
        StringBuilder text = new StringBuilder(size / 2);
        boolean ended = false;
        for (int i = 0; i + 1 < size; i += 2) {
            char c = (char) (reader.readShort() & 0xffff);
            if (c == 0) {
                ended = true;
            }
            if (!ended) {
                text.append(c);
            }
        }
        if ((size & 1) != 0) {
            reader.readByte();
        }
        return text.toString();
    }
}
