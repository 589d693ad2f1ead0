package l5;

import app.core.TypedWrapper;

import java.io.OutputStream;

/**
 * An ASN.1 output stream for DER encoding; nested structures are written to the same stream.
 */
public class v0_2 extends TypedWrapper {
    public v0_2(OutputStream out) {
        super(out);
    }

    @Override
    public v0_2 getDerStream() {
        return this;
    }

    @Override
    public TypedWrapper getDlStream() {
        return this;
    }
}
