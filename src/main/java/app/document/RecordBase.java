package app.document;

import app.core.PrintUtils;
import app.core.StyleSourceBase;

/**
 * A drawing record with its record type and instance; subclasses read and write their own fields
 * after the header.
 */
public abstract class RecordBase {
    public final int recordType;
    public int instance;

    public RecordBase(int recordType, int instance) {
        this.recordType = recordType;
        this.instance = instance;
    }

    /** Reads the record's fields, the header already read. */
    public abstract void read(StyleSourceBase reader);

    /** Writes the record's fields, without the header. */
    public abstract void write(RecordWriter writer);

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        PrintUtils.formatMessage(builder, "{0}: RecordType:{1:X}, Instance:{2}", getClass().getSimpleName(), recordType, instance);
        return builder.toString();
    }
}
