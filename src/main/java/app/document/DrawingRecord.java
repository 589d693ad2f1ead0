package app.document;

import app.core.StyleSourceBase;

/**
 * A drawing container record, such as the drawing group: its record type and instance, and how
 * it reads and writes its contents.
 */
public abstract class DrawingRecord {
    public final int recordType;
    public int instance;

    public DrawingRecord(int recordType, int instance) {
        this.recordType = recordType;
        this.instance = instance;
    }

    public abstract void readFrom(StyleSourceBase reader);

    public abstract void writeTo(UpdateHandler writer);

    @Override
    public String toString() {
        return getClass().getSimpleName() + " (type 0x" + Integer.toHexString(recordType) + ", instance " + instance + ")";
    }
}
