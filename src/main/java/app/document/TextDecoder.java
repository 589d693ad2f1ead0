package app.document;

import app.core.StyleSourceBase;

/**
 * Reads the characters of a string of a string table: 16-bit little-endian characters in a table
 * with 16-bit lengths (extended), single-byte characters otherwise.
 */
public final class TextDecoder {
    private TextDecoder() {
    }

    /** Reads length characters from source, two bytes each when wide, else one byte each. */
    public static char[] readChars(StyleSourceBase source, boolean wide, int length) {
        char[] chars = new char[length];
        if (wide) {
            byte[] data = source.readBytes(length * 2);
            for (int i = 0; i < length; i++) {
                chars[i] = (char) ((data[2 * i] & 0xFF) | (data[2 * i + 1] & 0xFF) << 8);
            }
        } else {
            byte[] data = source.readBytes(length);
            for (int i = 0; i < length; i++) {
                chars[i] = (char) (data[i] & 0xFF);
            }
        }
        return chars;
    }
}
