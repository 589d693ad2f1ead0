package app.document;

import app.core.ByteSource;
import app.core.DataWriter;

/**
 * Writes the little-endian fields of a drawing record to a ByteSource.
 */
public class RecordWriter extends DataWriter {

    public RecordWriter(ByteSource target) {
        super(target, 0);
    }

    /** Writes a signed 32-bit value. */
    public final void writeInt32(int value) {
        writeInt(value);
    }
}
