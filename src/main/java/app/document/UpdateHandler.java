package app.document;

import app.core.BufferedByteSource;
import app.core.DataWriter;

/**
 * Collects the little-endian bytes a record writes into a growable in-memory buffer (its
 * getStream()).
 */
public class UpdateHandler extends DataWriter {

    /** Starts an empty buffer with room for capacity bytes. */
    public UpdateHandler(int capacity) {
        super(new BufferedByteSource(capacity), 0);
    }
}
