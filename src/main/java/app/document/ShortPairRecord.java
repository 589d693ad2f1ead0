/*
 * Reads and writes two 16-bit values, adjustX then adjustY, in the same order; write truncates
 * each int to a short.
 */
package app.document;

import app.core.BinaryOutput;
import app.core.StyleSourceBase;

public final class ShortPairRecord implements RecordWritable {
    public int adjustX;
    public int adjustY;

    @Override
    public final void write(BinaryOutput writer) {
        writer.writeInt16((short) adjustX);
        writer.writeInt16((short) adjustY);
    }

    public ShortPairRecord() {
    }

    public ShortPairRecord(StyleSourceBase reader) {
        adjustX = reader.readInt16();
        adjustY = reader.readInt16();
    }
}
