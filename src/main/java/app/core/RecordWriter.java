package app.core;

/**
 * Writes the little-endian words and integers of a binary record to a ByteSource.
 */
public class RecordWriter extends DataWriter {

    public RecordWriter(ByteSource target) {
        super(target, 0);
    }

    /** Writes a 16-bit word. */
    public final void writeWord(int value) {
        writeShort(value);
    }
}
