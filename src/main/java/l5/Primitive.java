package l5;

import app.core.TypedWrapper;

import java.io.IOException;

/**
 * An ASN.1 primitive: a value that writes its own tag, length and contents to an ASN.1 stream.
 */
public abstract class Primitive implements Encodable {
    /** A primitive is its own encoding. */
    @Override
    public Primitive d() {
        return this;
    }

    /**
     * Writes this primitive to the stream, with its tag when withTag is set.
     */
    public abstract void k(TypedWrapper out, boolean withTag) throws IOException;
}
