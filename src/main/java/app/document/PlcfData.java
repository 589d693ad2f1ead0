package app.document;

import app.core.StyleSourceBase;

/**
 * One record of a PLCF table: the bytes it was read from.
 */
public abstract class PlcfData {
    public final byte[] data;

    protected PlcfData(byte[] data) {
        this.data = data;
    }

    /** Reads a record of size bytes. */
    protected PlcfData(StyleSourceBase reader, int size) {
        this(reader.readBytes(size));
    }
}
