package app.document;

import app.core.StyleSourceBase;

/**
 * A 26-byte PLCF record, the records of RecordFactory kind 2.
 */
public final class PlcfShapeData extends PlcfData {
    public PlcfShapeData(StyleSourceBase reader) {
        super(reader, 26);
    }
}
