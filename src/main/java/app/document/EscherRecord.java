package app.document;

import app.core.StyleSourceBase;

/**
 * A drawing (Escher) record with fixed-size contents: its record type and instance, and how it
 * reads and writes its fields.
 */
public abstract class EscherRecord {
    public final int recordType;
    public int instance;

    public EscherRecord(int recordType, int instance) {
        this.recordType = recordType;
        this.instance = instance;
    }

    public abstract void read(StyleSourceBase reader);

    public abstract void write(UpdateHandler writer);
}
