package app.document;

import app.core.StyleSourceBase;

/**
 * A 6-byte PLCF record, the records of ReaderFactory kind 1.
 */
public final class DocReader extends PlcfData {
    public DocReader(StyleSourceBase reader) {
        super(reader, 6);
    }
}
