package app.document;

import app.core.StyleSourceBase;

/**
 * A 12-byte PLCF record, the records of ReaderFactory kind 0.
 */
public final class StreamReader extends PlcfData {
    public StreamReader(StyleSourceBase reader) {
        super(reader, 12);
    }
}
