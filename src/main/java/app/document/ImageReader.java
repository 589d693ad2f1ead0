package app.document;

import app.core.StyleSourceBase;

/**
 * A 4-byte PLCF record, the records of ReaderFactory kind 4.
 */
public final class ImageReader extends PlcfData {
    public ImageReader(StyleSourceBase reader) {
        super(reader, 4);
    }
}
