package app.document;

import app.core.StyleSourceBase;

/**
 * A 2-byte PLCF record, the records of ReaderFactory kind 2.
 */
public final class TableReader extends PlcfData {
    public TableReader(StyleSourceBase reader) {
        super(reader, 2);
    }
}
