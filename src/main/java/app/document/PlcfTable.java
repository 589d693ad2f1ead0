package app.document;

import app.core.StyleSourceBase;

/**
 * A PLCF table of a binary Word stream, whose records are dataSize bytes each; createRecord reads
 * one record of the table's kind.
 */
public abstract class PlcfTable<T extends PlcfData> {
    /** The size of one record in bytes; 0 when the table has no records data. */
    public final int dataSize;

    protected PlcfTable(int dataSize) {
        this.dataSize = dataSize;
    }

    /** Reads the next record from the reader. */
    public abstract PlcfData createRecord(StyleSourceBase reader);
}
