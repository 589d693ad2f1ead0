package app.util;

import app.core.ByteSource;
import app.core.DataWriter;

/**
 * Writes the little-endian fields of storage stream records, such as ObjInfo, to a stream.
 */
public class ByteWriter extends DataWriter {
    public ByteWriter(ByteSource target) {
        super(target, 0);
    }
}
