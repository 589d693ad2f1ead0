package app.document;

import app.core.StyleSourceBase;

/**
 * A 22-byte PLCF record, the records of RecordFactory kind 1.
 */
public final class PlcfRangeData extends PlcfData {
    public PlcfRangeData(StyleSourceBase reader) {
        super(reader, 22);
    }
}
