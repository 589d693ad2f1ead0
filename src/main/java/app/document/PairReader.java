package app.document;

import app.core.StyleSourceBase;

/**
 * A 4-byte PLCF record, the records of ReaderFactory kind 3.
 */
public final class PairReader extends PlcfData {
    public PairReader(StyleSourceBase reader) {
        super(reader, 4);
    }
}
