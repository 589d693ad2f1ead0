package app.document;

import app.core.DataWriter;

/**
 * Writes strings into binary records as UTF-16 little-endian characters.
 */
public final class StringEncoder {
    private StringEncoder() {
    }

    /**
     * Writes at most maxLength characters of s; with lengthPrefix the character count goes
     * first (as an int), with terminate a zero character follows.
     */
    public static void write(String s, int maxLength, DataWriter writer, boolean lengthPrefix, boolean terminate) {
        int length = Math.min(s.length(), maxLength);
        if (lengthPrefix) {
            writer.writeInt(length);
        }
        for (int i = 0; i < length; i++) {
            writer.writeShort(s.charAt(i));
        }
        if (terminate) {
            writer.writeShort(0);
        }
    }
}
