package l5;

import app.core.TypedWrapper;

import java.io.OutputStream;

/**
 * An ASN.1 output stream for DER encoding; nested structures are written to the same stream.
 */
public class DerOutputStream extends TypedWrapper {
    public DerOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public DerOutputStream getDerStream() {
        return this;
    }

    @Override
    public TypedWrapper getDlStream() {
        return this;
    }
}
