package app.document;

import app.core.StyleSourceBase;

/**
 * A 6-byte PLCF record, the records of RecordFactory kind 3.
 */
public final class PlcfTextData extends PlcfData {
    public PlcfTextData(StyleSourceBase reader) {
        super(reader, 6);
    }
}
