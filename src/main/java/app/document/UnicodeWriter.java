package app.document;

import app.core.TtfReader;

/**
 * Writes strings as UTF-16 units followed by a zero terminator.
 */
public final class UnicodeWriter {
    private UnicodeWriter() {
    }

    /** Writes each UTF-16 unit of text, then a zero unit: "abc" takes 8 bytes. */
    public static void write(String text, TtfReader writer) {
        for (int i = 0; i < text.length(); i++) {
            writer.writeShort((short) text.charAt(i));
        }
        writer.writeShort((short) 0);
    }
}
