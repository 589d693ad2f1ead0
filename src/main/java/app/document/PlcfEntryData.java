package app.document;

import app.core.StyleSourceBase;

/**
 * A 30-byte PLCF record, the records of RecordFactory kind 0.
 */
public final class PlcfEntryData extends PlcfData {
    public PlcfEntryData(StyleSourceBase reader) {
        super(reader, 30);
    }
}
